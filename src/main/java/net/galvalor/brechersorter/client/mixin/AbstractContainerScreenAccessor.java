/*
 * Lets client code read a container screen's hovered slot and its on-screen position and size by
 * casting the screen to this interface, whose getters Mixin binds to the named fields.
 */
package net.galvalor.brechersorter.client.mixin;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.inventory.Slot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes {@link AbstractContainerScreen} fields that are not publicly accessible. */
@Mixin(AbstractContainerScreen.class)
public interface AbstractContainerScreenAccessor {
    /**
     * The brechersorter$ prefix keeps these added methods from colliding with methods other mods
     * add to the same screen class.
     */
    @Accessor("hoveredSlot")
    Slot brechersorter$getHoveredSlot();

    @Accessor("leftPos")
    int brechersorter$getLeftPos();

    @Accessor("topPos")
    int brechersorter$getTopPos();

    @Accessor("imageWidth")
    int brechersorter$getImageWidth();

    @Accessor("imageHeight")
    int brechersorter$getImageHeight();
}
