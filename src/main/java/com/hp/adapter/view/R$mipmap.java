/*
 * Integer identifiers by which Android looks up the two mipmap images named below.
 */
package com.hp.adapter.view;

public final class R$mipmap {
    public static final int ic_adlogo_fe = 2131623946;
    public static final int ic_launcher = 2131623951;
}
