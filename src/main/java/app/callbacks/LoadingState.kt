package app.callbacks

/** The state that a loading view's binding (app.binding.LoadingBinding) holds; its callers read no members of it. */
class LoadingState
