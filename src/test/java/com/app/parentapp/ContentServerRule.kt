/*
 * A server over the files in stubs/data is started before each test and stopped after it; server
 * is assigned in before, so reading it earlier throws.
 */
package com.app.parentapp

import java.io.File
import org.junit.rules.ExternalResource
import stubs.server.ContentServer

/** Runs the content server replacement from stubs/ on the port the app's setting names. */
class ContentServerRule : ExternalResource() {
    lateinit var server: ContentServer
        private set

    override fun before() {
        server = ContentServer(File("stubs/data")).start(ContentServer.PORT)
    }

    override fun after() = server.stop()
}
