/*
 * An abstract base for requests; any subclass must implement print from IPrintable.
 */
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.util.string.IPrintable

abstract class RdRequest : IPrintable
