/*
 * Keeps the search history in two forms: tagList, changed in place, and historyList, a fresh copy
 * for observers. publish always updates both together, and the history is stored as a JSON array
 * under KEY_HISTORY.
 */
package com.brivalio.v.show.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.SpHelper

/** The search page's own state: the searched keywords (newest first, kept in the preferences) and the search field. */
class DPDramaSearchViewModel : BaseViewModel() {
    /** The history as the tag adapter shows it; kept in step with historyList. */
    val tagList = mutableListOf<String>()
    val historyList = MutableLiveData<List<String>?>()

    /** Text the search field is set to. */
    val inputText = MutableLiveData<String>()

    fun loadHistory() {
        // When nothing is stored, the default [] gives an empty history.
        publish(Gson().fromJson(SpHelper.getString(KEY_HISTORY, "[]"), Array<String>::class.java).toList())
    }

    fun saveHistory(keyword: String) {
        // The keyword moves to the front, any duplicate goes, and at most 10 stay: [a, b, c] with
        // b saved becomes [b, a, c].
        publish((listOf(keyword) + tagList.filter { it != keyword }).take(MAX_HISTORY))
        // This writes tagList, so saving before loadHistory replaces the stored history with what
        // is in memory.
        SpHelper.putString(KEY_HISTORY, Gson().toJson(tagList))
    }

    fun clearInput() {
        inputText.value = ""
    }

    private fun publish(list: List<String>) {
        tagList.clear()
        tagList.addAll(list)
        historyList.value = tagList.toList()
    }

    companion object {
        const val KEY_HISTORY = "KEY_DRAMA_SEARCH_HISTORY"
        private const val MAX_HISTORY = 10
    }
}
