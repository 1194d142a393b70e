/*
 * An empty class whose injectable constructor lets Hilt build it with no arguments.
 */
package ads

import javax.inject.Inject

class AdCache @Inject constructor()
