package unnamed

/** Where a banner goes: in a dialog or not, and its placement's name. */
class AdConfig(val isDialog: Boolean, val place: String)
