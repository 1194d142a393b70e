/*
 * Declares an open base class whose constructor takes an API and two storages but keeps none.
 */
package core

import api.SessionApi
import storage.SessionStorage
import storage.Storage

open class BaseSession(api: SessionApi, sessionStorage: SessionStorage, storage: Storage)
