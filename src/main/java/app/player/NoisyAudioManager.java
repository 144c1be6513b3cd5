package app.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;

/**
 * Listens for ACTION_AUDIO_BECOMING_NOISY only while enabled, and delivers callbacks through the
 * given Handler.
 */
final class NoisyAudioManager {

  /** Listener notified of noisy audio actions. */
  public interface Listener {

    /** Called when audio is about to become 'noisy'. */
    void onBecomingNoisy();
  }


  private final Context appContext;
  private final NoisyReceiver receiver;

  private boolean registered = false;

  /**
   * @param context A {@link Context}.
   * @param eventHandler A {@link Handler} to which listener events will be dispatched.
   * @param listener The {@link Listener} to notify.
   */
  public NoisyAudioManager(Context context, Handler eventHandler, Listener listener) {
    // The application context keeps the registration independent of the lifecycle of the component
    // that was passed in.
    this.appContext = context.getApplicationContext();
    receiver = new NoisyReceiver(eventHandler, listener);
  }

  public void setEnabled(boolean enabled) {
    // The registered flag makes repeated calls harmless. Unregistering a receiver that is not
    // registered throws IllegalArgumentException.
    if (enabled && !registered) {
      appContext.registerReceiver(receiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
      registered = true;
    } else if (!enabled && registered) {
      appContext.unregisterReceiver(receiver);
      registered = false;
    }
  }

  private final class NoisyReceiver extends BroadcastReceiver implements Runnable {

    private final Handler handler;
    private final Listener listener;

    public NoisyReceiver(Handler handler, Listener listener) {
      this.handler = handler;
      this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
      if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
        // Posting makes the listener run on the handler's thread instead of the broadcast thread.
        handler.post(this);
      }
    }

    @Override
    public void run() {
      // Checked again because a broadcast posted before setEnabled(false) can still run
      // afterwards.
      if (registered) {
        listener.onBecomingNoisy();
      }
    }
  }

}
