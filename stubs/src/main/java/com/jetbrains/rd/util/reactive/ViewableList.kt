// Stand-in for rd-framework: a list that others can view.
package com.jetbrains.rd.util.reactive

interface IViewableList<T> : List<T>

class ViewableList<T> private constructor(private val items: MutableList<T>) : IViewableList<T>, MutableList<T> by items {
  constructor() : this(ArrayList())
}
