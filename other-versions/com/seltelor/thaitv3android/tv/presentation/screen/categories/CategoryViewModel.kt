/*
 * Exposes as Compose state the category list passed in navigation arguments. The list is read once
 * in init under the key "cateList", and an empty list is used when it is absent.
 */
package com.seltelor.thaitv3android.tv.presentation.screen.categories

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import categoryui.CategoryScreenState

class CategoryViewModel(
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    var uiState: CategoryScreenState by mutableStateOf(
        CategoryScreenState(emptyList())
    )
        private set

    init {
        uiState = uiState.copy(
            categoryList = savedStateHandle.get("cateList") ?: emptyList()
        )
    }
}
