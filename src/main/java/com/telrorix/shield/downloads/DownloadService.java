/*
 * Runs ExoPlayer downloads in a foreground service. The DownloadManager comes from a shared
 * DownloadCore instance, progress notifications are built by a helper created in onCreate, and
 * restarts are scheduled with a platform job scheduler. The super constructor and the helper use
 * the same channel id string, so both must change together.
 */
package com.telrorix.shield.downloads;

import android.app.Notification;

import com.google.android.exoplayer2.scheduler.PlatformScheduler;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.ui.DownloadNotificationHelper;
import com.google.android.exoplayer2.util.Util;

import downloadcore.DownloadCore;

import java.util.List;

public class DownloadService extends com.google.android.exoplayer2.offline.DownloadService {

  private DownloadNotificationHelper notificationHelper;

  public DownloadService() {
    // Foreground notification id 1, progress updates every 1000 ms, channel id and name resource,
    // and 0 for the channel description resource, which means none.
    super(
        1, 1000L, "download_channel", downloadres.Strings.downloadChannelName, 0);
  }

  @Override
  protected DownloadManager getDownloadManager() {
    return DownloadCore.getInstance( getApplicationContext()).getDownloadManager();
  }

  @Override
  protected Notification getForegroundNotification(List<Download> downloads, int notMetRequirements){
    // Relies on notificationHelper from onCreate; content intent and message are passed as null.
    return notificationHelper.buildProgressNotification(DownloadService.this, downloadres.Drawables.notificationIcon,null,null,downloads,notMetRequirements);
  }
  @Override
  public void onCreate() {
    super.onCreate();
    // Created after super.onCreate, on the same channel as the constructor.
    notificationHelper = new DownloadNotificationHelper(this, "download_channel");
  }
  @Override
  protected PlatformScheduler getScheduler(){
    int JOB_ID = 1;

    // PlatformScheduler uses JobScheduler, which needs API 21; returning null leaves the service
    // with no scheduler.
    if ((Util.SDK_INT >= 21) ) {
      return new PlatformScheduler(this, JOB_ID);
    }
    else {
      return null;
    }
  }
}
