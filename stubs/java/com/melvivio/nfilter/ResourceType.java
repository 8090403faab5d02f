package com.melvivio.nfilter;

/* Stands in for the nFilter keypad SDK's resource kinds (a: view ids, c: layouts), whose name() the
 * screens pass to getIdentifier. */
public enum ResourceType {
    a, c
}
