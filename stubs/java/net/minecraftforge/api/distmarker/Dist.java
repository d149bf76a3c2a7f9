// Stand-in for Forge's Dist: the physical side a subscriber belongs to (this host is always a client).
package net.minecraftforge.api.distmarker;

public enum Dist {
	CLIENT, DEDICATED_SERVER
}
