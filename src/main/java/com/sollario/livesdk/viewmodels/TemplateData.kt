package com.sollario.livesdk.viewmodels

/** What a page's template takes besides the article: the category it was opened under. */
class TemplateData(val category: String?)
