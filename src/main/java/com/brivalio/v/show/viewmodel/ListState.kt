package com.brivalio.v.show.viewmodel

/** One page of a paged list as loaded: whether it loaded, whether it is the first page, its items. */
class ListState<T>(val isSuccess: Boolean, val isRefresh: Boolean, val list: List<T>) {
    /** A first page that loaded with nothing in it. */
    fun isEmptyResult() = isSuccess && isRefresh && list.isEmpty()
}
