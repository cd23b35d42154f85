/*
 * A class with no members.
 */
package com.sollario.livesdk.screens.articles

class ArticlePageState
