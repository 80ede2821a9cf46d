/*
 * Maps one int index to another; implementers define the mapping.
 */
package com.bellevik.szkj.findjob.frame;

public interface TabIndexMapper {
    int mapIndex(int index);
}
