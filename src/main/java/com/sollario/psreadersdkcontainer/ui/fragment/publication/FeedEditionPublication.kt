package com.sollario.psreadersdkcontainer.ui.fragment.publication

/** The archive page of a publication whose editions are built from feeds (pubType edition or app). */
class FeedEditionPublication : ReplicaEditionPublication()
