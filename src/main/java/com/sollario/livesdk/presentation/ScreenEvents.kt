package com.sollario.livesdk.presentation

import com.sollario.livesdk.appconfig.AppConfig

/** Not sealed: collectors handle only the events that concern them. */
abstract class ScreenEvents {
    class ConfigDownloaded(val appConfig: AppConfig) : ScreenEvents()
    class ShowSnackbar(val message: String) : ScreenEvents()
    class Navigate(val route: String) : ScreenEvents()
    class ShowError : ScreenEvents()
    class NavigateToSingleArticle(val articleId: String, val json: String, val sectionName: String, val category: String) :
        ScreenEvents()
}
