/*
 * Declares an injectable class with no state or methods, built by an empty constructor.
 */
package settings

import javax.inject.Inject

class SettingsStore @Inject constructor()
