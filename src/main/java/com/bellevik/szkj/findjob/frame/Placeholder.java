/*
 * Empty package-private class with no fields or methods.
 */
package com.bellevik.szkj.findjob.frame;

class Placeholder {
}
