package unnamed

/** What the episode pager is given: the drama, its host's unlock manager and the episode to start at. */
data class DramaParams(val dramaId: String?, val unlockManager: UnlockManager?, val index: Int)
