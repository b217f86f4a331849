/*
 * Declares no members and has no behaviour of its own.
 */
package com.sytatia.tonsofenchants.items;

public class ItemRegister {
	
}
