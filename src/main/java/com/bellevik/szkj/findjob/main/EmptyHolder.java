/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.bellevik.szkj.findjob.main;

class EmptyHolder {
}
