/*
 * Lists app page kinds, each with a page name and an ads string.
 */
package com.bravevan.domain.model.analytics

enum class PageType (val pageName: String, val adsMiddle: String) {
     APP_PUZZLES("apppuzzles", "puzzles"),
     APP_ARTICLE("apparticle", "article"),
     APP_HOME("apphome", "home"),
     APP_INDEX("appindex", "index"),
     /**
      * From here, adsMiddle repeats pageName.
      */
     APP_WALL("appwall", "appwall"),
     APP_SEARCH("appsearch", "appsearch"),
     }
