/*
 * Declares an injectable class with no state or methods, built by an empty constructor.
 */
package connectivity

import javax.inject.Inject

class ConnectivityMonitor @Inject constructor()
