// Stand-in for NeoForge 21.1 (not served here): checks generated data against existing resources;
// the mod only asks for it, and the stand-in has no resource packs to check.
package net.neoforged.neoforge.common.data;

public class ExistingFileHelper {
}
