/*
 * Wraps an Android SharedPreferences instance, imported here under the name KeyValueStore.
 */
package app.prefs

import android.content.SharedPreferences as KeyValueStore

public class PreferenceStore(private val sharedPreferences: KeyValueStore) {

  companion object
}
