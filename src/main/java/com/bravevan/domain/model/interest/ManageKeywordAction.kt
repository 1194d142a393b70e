/*
 * Names the two keyword actions, select and unselect, with string values.
 */
package com.bravevan.domain.model.interest

enum class ManageKeywordAction (val value:String) {
      SELECT("select"),
      UNSELECT("unselect"),
}
