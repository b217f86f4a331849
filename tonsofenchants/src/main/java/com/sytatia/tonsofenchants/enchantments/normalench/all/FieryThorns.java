/*
 * A retaliation enchantment gated on fieryThorn whose m_7675_ override runs when the wearer is
 * struck. On a successful shouldHit roll, the attacker gets m_20254_ with level+1 and damage from
 * getDamage through DamageSource.m_19335_ of the wearer. After that, the enchanted stack found by
 * m_44906_ takes m_41622_ with 2. m_5975_ refuses pairing with Enchantments.f_44972_ and
 * ENHANCED_THORNS on top of the inherited rule. Costs are 10 per level from m_6183_ plus 70 more
 * from m_6175_, and m_6586_ is 3 when enabled.
 */
package com.sytatia.tonsofenchants.enchantments.normalench.all;

import com.sytatia.tonsofenchants.config.EnableEnchantments;
import com.sytatia.tonsofenchants.enchantments.EnchantmentRegister;

import java.util.Map;
import java.util.Random;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;

public class FieryThorns extends Enchantment
{
    public FieryThorns(Rarity rarityIn, EnchantmentCategory typeIn, EquipmentSlot[] slots) 
    {
        super(rarityIn, typeIn, slots);
    }
    
    public boolean m_6592_() 
    {
    	return EnableEnchantments.fieryThorn.get();
    }
    
    public boolean m_6594_() 
    {
    	return EnableEnchantments.fieryThorn.get();
    }
    
    @Override
    public boolean isAllowedOnBooks() 
    {
    	return EnableEnchantments.fieryThorn.get();
    }
	
    @Override
    public int m_6586_() 
    {
    	if(!EnableEnchantments.fieryThorn.get())
    		return -1;
    	return 3;
    }
    
    @Override
    public int m_6183_(int level) 
    {
        return 10 * level;
    }

    @Override
    public int m_6175_(int level) 
    {
        return super.m_6175_(level) + 70;
    }
    
	@Override
	protected boolean m_5975_(Enchantment enchantments) 
	{
		return super.m_5975_(enchantments) && enchantments != Enchantments.f_44972_ && enchantments != EnchantmentRegister.ENHANCED_THORNS.get();
    }

    @Override
    public void m_7675_(LivingEntity user, Entity attacker, int level) 
    {
    	 if(EnableEnchantments.fieryThorn.get() == true)
         {
             Random random = user.m_21187_();
             // The entry pairs a slot with its stack and may be null, which is why it is checked
             // before use.
             Map.Entry<EquipmentSlot, ItemStack> entry = EnchantmentHelper.m_44906_(EnchantmentRegister.FIERY_THORNS.get(), user);

             // The stack is worn down only on a successful roll, even when the attacker is null.
             if (shouldHit(level, random)) {
                 if (attacker != null) {
                     attacker.m_20254_(level+1);
                     attacker.m_6469_(DamageSource.m_19335_(user), (float) getDamage(level, random));
                 }

                 if (entry != null) {
                     // The callback passes the entry's slot to m_21166_ on the entity it receives.
                     entry.getValue().m_41622_(2, user, livingEntity -> livingEntity.m_21166_(entry.getKey()));
                 }
             }

             super.m_7675_(user, attacker, level);
         }
        
    }

    public static boolean shouldHit(int level, Random rnd) {
        // Zero or negative levels never hit and consume no random value.
        if (level <= 0) {
            return false;
        }
        // The chance is 15 percent per level: level 1 hits when nextFloat is below 0.15, level 3
        // below 0.45, and from level 7 (1.05) on every roll hits.
        return rnd.nextFloat() < 0.15F * (float) level;
    }

    public static int getDamage(int level, Random rnd) {
        // Up to level 10 the damage is 1 plus nextInt(4), so 1 to 4; above 10 it is level minus
        // 10, so level 11 deals only 1 and level 12 deals 2.
        return level > 10 ? level - 10 : 1 + rnd.nextInt(4);
    }
}
