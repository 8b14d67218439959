package com.dradevex.scan

/** Posted on EventBus after a clean finishes. */
class CleanEvent
