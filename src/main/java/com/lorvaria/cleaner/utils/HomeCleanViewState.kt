package com.lorvaria.cleaner.utils

/** What a home item shows: nothing to clean, a scan running, or a size to clean. */
enum class HomeCleanViewState {
    NORMAL, SCANNING, CLEAN
}
