// Stand-in for the framework package com.jetbrains.rd.util.string: only what the model classes call.
package com.jetbrains.rd.util.string

interface IPrintable {
    fun print(printer: PrettyPrinter)
}

class PrettyPrinter {
    private val text = StringBuilder()
    private var indent = 0
    private var singleLine = false
    private var lineStart = true

    fun print(value: String) {
        if (lineStart && !singleLine) text.append(" ".repeat(indent))
        lineStart = false
        text.append(value)
    }

    fun println(value: String) { print(value); println() }
    fun println() { text.append(if (singleLine) " " else "\n"); lineStart = true }

    fun indent(block: PrettyPrinter.() -> Unit) {
        indent += 2
        block()
        indent -= 2
    }

    fun singleLine() = apply { singleLine = true }
    override fun toString() = text.toString()
}

fun Any?.print(printer: PrettyPrinter) {
    if (this is IPrintable) this.print(printer) else printer.print(toString())
}
