package com.bravevan.domain.model.ui.stories

/** How a search result is shown: each value has its row holder in ResultsAdapter. */
enum class StoryItemType { ARTICLE, ARTICLE_CARD, HEADLINE, PROMO, STORY_CARD, SECONDARY, TAG_LIST, VIDEO }
