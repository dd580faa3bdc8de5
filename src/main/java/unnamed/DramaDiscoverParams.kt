package unnamed

import com.garrilix.player.core.adapter.DramaDiscoverPagerAdapter

/** What the discover pager is given: its host's unlock manager, who hears the drama taps, and the page to start at. */
data class DramaDiscoverParams(
    val unlockManager: UnlockManager?,
    val listener: DramaDiscoverPagerAdapter.OnDramaClickListener?,
    val initialPosition: Int
)
