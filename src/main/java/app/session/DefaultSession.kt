/*
 * Passes its api and both storages unchanged to BaseSession, adding no members.
 */
package app.session

import api.SessionApi
import core.BaseSession
import storage.SessionStorage
import storage.Storage

class DefaultSession(
	api: SessionApi,
	sessionStorage: SessionStorage,
	storage: Storage,
) : BaseSession(api, sessionStorage, storage)
