package app.model

class ExplainerItem(val text: Int)

class ExplainerModel(val buttonText: Int, val onButton: (() -> Unit)?)
