/*
 * Declares two empty marker interfaces; BaseSession's constructor takes one of each.
 */
package storage

interface Storage

interface SessionStorage
