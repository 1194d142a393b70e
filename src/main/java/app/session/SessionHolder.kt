/*
 * Builds a BaseSession and exposes both storages as public properties.
 */
package app.session

import api.SessionApi
import core.BaseSession
import storage.SessionStorage
import storage.Storage

class SessionHolder(
        private val api: SessionApi,
        val sessionStorage: SessionStorage,
        val storage: Storage,
) : BaseSession(api, sessionStorage, storage) {
    /**
     * Public mutable counter that starts at zero.
     */
    var count = 0
}
