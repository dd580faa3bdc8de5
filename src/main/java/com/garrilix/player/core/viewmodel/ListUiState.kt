package com.garrilix.player.core.viewmodel

/** One load of a paged list: whether it worked, whether it was a refresh (first page), and its items. */
data class ListUiState<T>(val isSuccess: Boolean, val isRefresh: Boolean, val list: List<T> = emptyList())
