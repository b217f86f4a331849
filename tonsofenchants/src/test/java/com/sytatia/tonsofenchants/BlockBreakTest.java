/*
 * Drives a Host level and its player through block breaks and reads back what the break-event
 * enchantments did: held-tool damage or repair, extra blocks broken, item entities, experience
 * orbs and the break-speed result. Helpers place blocks, break them through the player's game mode
 * and count standing blocks or entities in an inclusive box. Each test sets a scene, breaks one
 * block and checks the world. Chance enchantments are checked either at levels where the chance
 * reaches one or by repeating breaks and collecting every outcome seen.
 */
package com.sytatia.tonsofenchants;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sytatia.tonsofenchants.util.PU;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

/** The enchantments that answer the player breaking a block (BlockEvent.BreakEvent), and enhanced_efficiency. */
class BlockBreakTest {
    /**
     * The lone block most tests break; an orb dropped from it is centred on (0.5, 60.5, 4.5).
     */
    private static final BlockPos AT = new BlockPos(0, 60, 4);
    /**
     * JUnit builds a new test instance per test method, so each test gets its own Host, level and
     * player.
     */
    private final Host host = new Host();

    /**
     * Returns the same stack it equips, so later reads of its damage value see what the breaks did
     * to it.
     */
    private ItemStack hold(ItemStack tool) {
        host.player.setItemSlot(EquipmentSlot.MAINHAND, tool);
        return tool;
    }

    /**
     * An iron pickaxe with two enchantments, for tests where one enchantment changes how the other
     * behaves.
     */
    private ItemStack pickaxe(String enchantment, int level, String other, int otherLevel) {
        ItemStack tool = host.enchanted(Items.IRON_PICKAXE, enchantment, level);
        tool.enchant(host.enchantment(other), otherLevel);
        return tool;
    }

    private void place(Block block, BlockPos... positions) {
        for (BlockPos pos : positions) host.level.setBlockAndUpdate(pos, block.defaultBlockState());
    }

    /**
     * Any block that is not air counts as standing, bedrock included.
     */
    private boolean stands(BlockPos pos) {
        return !host.level.getBlockState(pos).isAir();
    }

    /**
     * Breaks through the player's game mode, the path a real player break takes, so the break
     * event is posted.
     */
    private void breakAt(BlockPos pos) {
        host.player.gameMode.destroyBlock(pos);
    }

    /**
     * The box runs from the first block's low corner to one past the second block's high corner,
     * so both blocks lie inside; within(type, AT, AT) covers just the block at AT.
     */
    private <T extends Entity> List<T> within(Class<T> type, BlockPos from, BlockPos to) {
        return host.level.getEntitiesOfClass(type, new AABB(from.getX(), from.getY(), from.getZ(),
                to.getX() + 1, to.getY() + 1, to.getZ() + 1), e -> true);
    }

    /**
     * Counts non-air blocks in the cube of side 2r + 1 around centre; r = 2 checks 125 positions.
     */
    private int standing(BlockPos centre, int r) {
        int n = 0;
        for (BlockPos pos : BlockPos.betweenClosed(centre.offset(-r, -r, -r), centre.offset(r, r, r)))
            if (stands(pos)) n++;
        return n;
    }

    /** Sets the held tool's damage, breaks a lone stone and returns how much damage the break added. */
    private int damageFromABreak(ItemStack tool, int damage) {
        // Resetting the damage before every break makes each call measure one break alone, so
        // loops can call it again and again on the same tool.
        tool.setDamageValue(damage);
        place(Blocks.STONE, AT);
        breakAt(AT);
        // A positive result is wear and a negative one is repair.
        return tool.getDamageValue() - damage;
    }

    @Test
    void fragileCostsAHundredPointsALevelOnItsRoll() {
        // Level 2: a 56% roll for 200 points.
        ItemStack pick = hold(host.enchanted(Items.IRON_PICKAXE, "fragile", 2));
        int loss = 0;
        // Breaks until one costs damage, for at most 100 tries; each try starts from zero damage,
        // so the first nonzero loss is the cost of one roll.
        for (int i = 0; i < 100 && loss == 0; i++) loss = damageFromABreak(pick, 0);
        assertEquals(200, loss);

        // From level 4 (1.12) every break costs 400, more than an iron pickaxe's 250.
        pick = hold(host.enchanted(Items.IRON_PICKAXE, "fragile", 4));
        damageFromABreak(pick, 0);
        // That single break uses the stack up, leaving it empty.
        assertTrue(pick.isEmpty());
    }

    @Test
    void enhancedUnbreakingRepairsAPointOnEveryBreakFromLevelFour() {
        ItemStack pick = hold(host.enchanted(Items.IRON_PICKAXE, "enhanced_unbreaking", 4));
        // Starting at 10 damage leaves room for the one-point repair to show as −1.
        assertEquals(-1, damageFromABreak(pick, 10));
    }

    /**
     * With excavator a lone block posts two break events (the player's, then the cube's), and each
     * rolls a chance capped at 45%: at level 10 some breaks miss both rolls.
     */
    @Test
    void excavatorCapsFragileAndEnhancedUnbreaking() {
        ItemStack fragile = hold(pickaxe("excavator", 1, "fragile", 10));
        Set<Integer> losses = new HashSet<>();
        // Each hit roll adds 50, so a break shows 0, 50 or 100 by how many of its two rolls hit;
        // 100 breaks make missing any of the three outcomes unlikely.
        for (int i = 0; i < 100; i++) losses.add(damageFromABreak(fragile, 0));
        assertEquals(Set.of(0, 50, 100), losses);

        ItemStack unbreaking = hold(pickaxe("excavator", 1, "enhanced_unbreaking", 10));
        Set<Integer> repairs = new HashSet<>();
        // The same two events repair a point per hit, so from 10 damage a break shows 0, −1 or −2.
        for (int i = 0; i < 100; i++) repairs.add(damageFromABreak(unbreaking, 10));
        assertEquals(Set.of(0, -1, -2), repairs);
    }

    @Test
    void excavatorBreaksTheCubeAroundTheBlockButNotTheCubesOfThoseBreaks() {
        hold(host.enchanted(Items.IRON_PICKAXE, "excavator", 1));
        // The bedrock sits directly above the centre, inside the cube excavator reaches.
        BlockPos centre = new BlockPos(0, 60, 0), bedrock = centre.offset(0, 1, 0);
        // A solid 5×5×5 of stone, so the ring two blocks out shows whether the cube's own breaks
        // spread further.
        for (BlockPos pos : BlockPos.betweenClosed(centre.offset(-2, -2, -2), centre.offset(2, 2, 2)))
            place(Blocks.STONE, pos);
        place(Blocks.BEDROCK, bedrock);

        breakAt(centre);
        // The 27-block cube less the bedrock; the stone two blocks out stands.
        assertEquals(125 - 26, standing(centre, 2));
        assertTrue(stands(bedrock));
        // One item entity per broken stone gives 26 drops, none of them from the bedrock.
        assertEquals(26, within(ItemEntity.class, centre.offset(-2, -2, -2), centre.offset(2, 2, 2)).size());

        // The guard is clear again: the next break excavates the 3x3 layer at x + 2.
        breakAt(centre.offset(2, 0, 0));
        // Breaking (2, 60, 0) reaches x from 1 to 3: the x + 1 layer is already air and x + 3 lies
        // outside the counted cube, so only the 9 stones at x + 2 leave the count.
        assertEquals(125 - 26 - 9, standing(centre, 2));
    }

    @Test
    void orechainBreaksTheFaceConnectedVeinOfTheOreBroken() {
        hold(host.enchanted(Items.IRON_PICKAXE, "orechain", 1));
        BlockPos start = new BlockPos(0, 60, 0);
        // Each vein block shares a face with the one listed before it.
        BlockPos[] vein = {start, start.offset(1, 0, 0), start.offset(1, 1, 0), start.offset(1, 1, 1)};
        // edgeOnly touches start only along an edge; gold shares a face with start but is another
        // ore.
        BlockPos edgeOnly = start.offset(-1, 1, 0), gold = start.offset(0, 0, -1);
        BlockPos stone = start.offset(-1, 0, 0), stone2 = start.offset(-2, 0, 0);
        place(Blocks.IRON_ORE, vein);
        place(Blocks.IRON_ORE, edgeOnly);
        place(Blocks.GOLD_ORE, gold);
        place(Blocks.STONE, stone, stone2);

        // A start that is no ore breaks only itself.
        breakAt(stone);
        // The broken stone sat between stone2 and the ore at start, yet neither of them goes.
        assertTrue(stands(stone2));
        assertTrue(stands(start));

        breakAt(start);
        for (BlockPos pos : vein) assertFalse(stands(pos));
        assertTrue(stands(edgeOnly));
        assertTrue(stands(gold));
        // Each of the four vein ores drops raw iron inside the vein's box.
        assertEquals(4, within(ItemEntity.class, start, start.offset(1, 1, 1)).stream()
                .filter(e -> e.getItem().getItem() == Items.RAW_IRON).count());

        // While the player is already breaking a vein, a break does not start another.
        PU.orechainMap.put(host.player, true);
        // With a true entry for the player in PU.orechainMap, two face-adjacent ores are refilled
        // to see whether breaking one takes the other.
        place(Blocks.IRON_ORE, vein[0], vein[1]);
        breakAt(vein[0]);
        assertTrue(stands(vein[1]));
    }

    @Test
    void xpMiningMasterDropsAnOrbAtTheBlockEveryBreakFromLevelFive() {
        hold(host.enchanted(Items.IRON_PICKAXE, "xp_mining_master", 5));
        // Ten level 5 breaks at the same spot, so ten orbs gather at that one block.
        for (int i = 0; i < 10; i++) {
            place(Blocks.STONE, AT);
            breakAt(AT);
        }
        List<ExperienceOrb> orbs = within(ExperienceOrb.class, AT, AT);
        assertEquals(10, orbs.size());
        ExperienceOrb orb = orbs.get(0);
        // The orb sits at the centre of the broken block (0, 60, 4).
        assertEquals(List.of(0.5, 60.5, 4.5), List.of(orb.getX(), orb.getY(), orb.getZ()));
        assertTrue(orb.getValue() >= 1 && orb.getValue() <= 15, "value " + orb.getValue());
    }

    @Test
    void tntMinerBlowsUpTheBlocksAroundUnlessItsExplosionIsSoft() {
        hold(host.enchanted(Items.IRON_PICKAXE, "tnt_miner", 1));
        // near is one block from the broken stone and far is four; the bedrock sits right above
        // AT.
        BlockPos near = AT.offset(1, 0, 0), far = AT.offset(4, 0, 0), bedrock = AT.offset(0, 1, 0);
        place(Blocks.STONE, AT, near, far);
        place(Blocks.BEDROCK, bedrock);
        breakAt(AT);
        // The blast clears near but not far, and the bedrock withstands it.
        assertFalse(stands(near));
        assertTrue(stands(far));
        assertTrue(stands(bedrock));

        Host.setConfig("Explosion behaviour", "tnt_miner", false);
        place(Blocks.STONE, AT, near);
        breakAt(AT);
        // With the explosion switched to soft, the broken block still goes but the stone beside it
        // stays.
        assertFalse(stands(AT));
        assertTrue(stands(near));
    }

    @Test
    void lumberjackFellsUpToSixtyFourFaceConnectedLogsAPointEach() {
        ItemStack axe = hold(host.enchanted(Items.IRON_AXE, "lumberjack", 1));
        BlockPos root = AT, deepslate = root.offset(1, 0, 0), edgeOnly = root.offset(1, 1, 1);
        // A column of 70 logs, six more than the limit, so the cap shows as the log at y + 64
        // still standing.
        for (int y = 0; y < 70; y++) place(Blocks.OAK_LOG, root.offset(0, y, 0));
        // Deepslate beside the root checks that only logs are felled; edgeOnly touches the column
        // only along an edge.
        place(Blocks.DEEPSLATE, deepslate);
        place(Blocks.OAK_LOG, edgeOnly);

        breakAt(root);
        assertFalse(stands(root.offset(0, 63, 0)));
        assertTrue(stands(root.offset(0, 64, 0)));
        assertTrue(stands(deepslate));
        assertTrue(stands(edgeOnly));
        // One point of axe damage per log felled: 64 logs, 64 points.
        assertEquals(64, axe.getDamageValue());
        // Each felled log drops one item entity inside the column's box.
        assertEquals(64, within(ItemEntity.class, root, root.offset(0, 69, 0)).size());

        // A creative player breaks just the log.
        host.player.gameMode.changeGameModeForPlayer(GameType.CREATIVE);
        place(Blocks.OAK_LOG, root, root.offset(0, 1, 0));
        breakAt(root);
        assertTrue(stands(root.offset(0, 1, 0)));
    }

    @Test
    void enhancedEfficiencyDoublesPerLevelUpToThreeThenTriples() {
        hold(host.enchanted(Items.IRON_PICKAXE, "enhanced_efficiency", 3));
        // A base speed of 1.5 becomes 9, a factor of 6 at level 3.
        assertEquals(9.0F, Host.post(new PlayerEvent.BreakSpeed(host.player, 1.5F)).getNewSpeed());
        hold(host.enchanted(Items.IRON_PICKAXE, "enhanced_efficiency", 4));
        // 18 is a factor of 12 at level 4.
        assertEquals(18.0F, Host.post(new PlayerEvent.BreakSpeed(host.player, 1.5F)).getNewSpeed());
    }

    @Test
    void switchedOffTheyLeaveTheBreakAsItIs() {
        // One pickaxe carries eight enchantments, fragile at 4 and the rest at 5, and every one is
        // switched off under Enchantments.
        ItemStack pick = host.enchanted(Items.IRON_PICKAXE, "fragile", 4);
        for (String name : List.of("enhanced_unbreaking", "excavator", "orechain", "xp_mining_master", "tnt_miner",
                "lumberjack", "enhanced_efficiency")) {
            pick.enchant(host.enchantment(name), 5);
            Host.setConfig("Enchantments", name, false);
        }
        Host.setConfig("Enchantments", "fragile", false);
        // Damage 10 leaves room to see either wear or repair.
        hold(pick).setDamageValue(10);
        // The ore beside AT would go with orechain, and the log above log would go with
        // lumberjack.
        BlockPos ore = AT.offset(1, 0, 0), log = AT.offset(0, 0, 2);
        place(Blocks.IRON_ORE, AT, ore);
        place(Blocks.OAK_LOG, log, log.offset(0, 1, 0));

        breakAt(AT);
        breakAt(log);
        assertTrue(stands(ore));
        assertTrue(stands(log.offset(0, 1, 0)));
        // The damage is unchanged, so neither fragile nor enhanced_unbreaking acted.
        assertEquals(10, pick.getDamageValue());
        // No orb anywhere in the box from AT to log.
        assertEquals(List.of(), within(ExperienceOrb.class, AT, log));
        // With enhanced_efficiency off, the break speed passes through at 1.5.
        assertEquals(1.5F, Host.post(new PlayerEvent.BreakSpeed(host.player, 1.5F)).getNewSpeed());
        // Enhanced unbreaking once more, without excavator's cap on its chance.
        assertEquals(0, damageFromABreak(hold(host.enchanted(Items.IRON_PICKAXE, "enhanced_unbreaking", 5)), 10));
    }
}
