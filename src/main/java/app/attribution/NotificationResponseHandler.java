/*
 * Callback contract that receives a JSON response object together with a OneSignal API response
 * handler.
 */
package app.attribution;

import com.onesignal.OneSignalApiResponseHandler;

import org.json.JSONObject;

public interface NotificationResponseHandler {
    void handleResponse(JSONObject response, OneSignalApiResponseHandler handler);
}
