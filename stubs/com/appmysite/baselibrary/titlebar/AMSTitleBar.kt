// Stand-in for the base library's title bar, which can't be had here: only its left button types.
package com.appmysite.baselibrary.titlebar

class AMSTitleBar {
    enum class LeftButtonType { BACK, MENU }
}
