/*
 * Empty package-private class with no members.
 */
package com.bellevik.szkj.findjob.leftmenu.right;

class Placeholder {
}
