/*
 * Names the two topic actions, add and remove, with string values.
 */
package com.bravevan.domain.model.interest

enum class ManageTopicsAction (val value:String) {
    ADD("add"),
    REMOVE("remove"),
}
