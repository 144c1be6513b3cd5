package com.telrorix.shield.downloads;

import android.app.Notification;

import com.google.android.exoplayer2.scheduler.PlatformScheduler;

import d9.g_2;

import downloadcore.DownloadCore;

import g9.v0_2;

import h8.h_2;
import h8.k_2;

import java.util.List;

public class DownloadService extends k_2 {

  private g_2 notificationHelper;

  public DownloadService() {
    // The channel id literal must match the one given to the notification helper in onCreate.
    super(
        1, 1000L, "download_channel", downloadres.Strings.downloadChannelName, 0);
  }

  @Override
  protected h_2 i() {
    // This reads the manager from the shared instance on each call, using the application context
    // rather than this service's context.
    return DownloadCore.getInstance( getApplicationContext()).getDownloadManager();
  }

  @Override
  protected Notification j(List downloads){
    // notificationHelper is set only in onCreate, so this must not run before onCreate.
    return notificationHelper.b(DownloadService.this, downloadres.Drawables.notificationIcon,null,null,downloads);
  }
  @Override
  public void onCreate() {
    super.onCreate();
    notificationHelper = new g_2(this, "download_channel");
  }
  @Override
  protected PlatformScheduler l(){
    int JOB_ID = 1;

    if ((v0_2.a >= 21) ) {
      return new PlatformScheduler(this, JOB_ID);
    }
    else {
      // When the check fails, no PlatformScheduler is returned and null goes back to the base
      // class.
      return null;
    }
  }
}
