/*
 * Evaluates one fixed boolean network, written as straight-line assignments, over the numbered
 * integer fields of a CipherState that it reads and overwrites in place. Every operator is
 * bitwise, so each bit position of those words is an independent lane, and one call evaluates the
 * network once per bit of the word width. Some fields keep the values they held before the call
 * and are updated by XOR. Others are reused as scratch and recomputed before being read. The
 * outcome therefore depends on whatever set the fields beforehand and on how many times
 * process has already run against the same state.
 */
package unnamed;

/**
 * Implements BlockTransform, but all data moves through the shared engine; the only state an
 * instance owns is that reference, so two instances built on one CipherState act on the same
 * words.
 */
final class BitslicedTransform implements BlockTransform {

    /**
     * Assigned once by the constructor and final afterwards; every step of process reads and
     * writes fields of this object, and the reference is stored as given, so changes are visible
     * to every other holder of it.
     */
    final CipherState engine;

    /**
     * Stores the reference without checking it; a null engine makes the first field access in
     * process throw NullPointerException, not the constructor.
     */
    BitslicedTransform(CipherState engine) {
        this.engine = engine;
    }

    // Applies one fixed boolean circuit to the shared bitsliced words of the engine; the block arguments are not read here.
    @Override
    public void process(byte[] in, byte[] out) {
        // Builds slice67 from its value on entry and four other words, XORs it into slice64, and
        // then XORs that updated slice64 into slice45, so slice45 must come after slice64.
        // One-lane trace: slice67=1, slice34=0, slice139=1, slice105=0, slice69=1 gives 1&1=1,
        // 1^1=0, 0|0=0, 1^0=1, so that lane of slice64 flips.
        engine.slice67 = engine.slice67 & ~engine.slice34;
        engine.slice67 = engine.slice139 ^ engine.slice67;
        engine.slice67 = engine.slice105 | engine.slice67;
        engine.slice67 = engine.slice69 ^ engine.slice67;
        engine.slice64 = engine.slice67 ^ engine.slice64;
        engine.slice45 = engine.slice64 ^ engine.slice45;
        // slice114 is combined with slice2, slice94, slice34 and slice152 in that order; the OR
        // with slice34 forces a lane to 1 whenever slice34 is 1, so such a lane leaves the final
        // XOR as NOT slice152.
        engine.slice114 = engine.slice2 | engine.slice114;
        engine.slice114 = engine.slice94 ^ engine.slice114;
        engine.slice114 = engine.slice114 | engine.slice34;
        engine.slice114 = engine.slice152 ^ engine.slice114;
        // slice96 takes the new slice114, is masked by slice10 and XORed with slice141 before
        // being folded into slice43; where slice10 is 0 the AND clears the lane, so slice43
        // receives only slice141 there.
        engine.slice96 = engine.slice114 ^ engine.slice96;
        engine.slice96 = engine.slice10 & engine.slice96;
        engine.slice96 = engine.slice141 ^ engine.slice96;
        engine.slice43 = engine.slice96 ^ engine.slice43;
        // slice78 absorbs slice116 and is XORed into slice30; every later read of slice30 sees
        // this update until it changes again, and slice78 is overwritten on the next step, so its
        // accumulated value serves only this one XOR.
        engine.slice78 = engine.slice116 ^ engine.slice78;
        engine.slice30 = engine.slice78 ^ engine.slice30;
        // slice78 now holds slice30 & slice0, so slice0 & ~slice78 on the following lines reduces
        // to slice0 & ~slice30; slice30=1, slice0=1 gives slice78=1 and a 0 in slice152, while
        // slice30=0, slice0=1 gives slice152=1.
        engine.slice78 = engine.slice30 & engine.slice0;
        engine.slice116 = engine.slice62 & ~engine.slice78;
        // slice96 and slice141 start from the same product slice62 & slice78; slice141 is then
        // narrowed to lanes where slice54 is 1 and that product is 0.
        engine.slice96 = engine.slice62 & engine.slice78;
        engine.slice141 = engine.slice62 & engine.slice78;
        engine.slice141 = engine.slice54 & ~engine.slice141;
        engine.slice114 = engine.slice54 & engine.slice78;
        engine.slice152 = engine.slice0 & ~engine.slice78;
        // slice94, slice64, slice67 and slice152 each begin from slice62 & ~slice152 using the
        // slice152 just set; no operand changes until slice152 overwrites itself with the same
        // expression, so all four start equal, and that self-overwrite must stay last.
        engine.slice94 = engine.slice62 & ~engine.slice152;
        engine.slice64 = engine.slice62 & ~engine.slice152;
        engine.slice64 = engine.slice30 ^ engine.slice64;
        engine.slice67 = engine.slice62 & ~engine.slice152;
        engine.slice67 = engine.slice78 ^ engine.slice67;
        engine.slice67 = engine.slice67 | engine.slice54;
        engine.slice152 = engine.slice62 & ~engine.slice152;
        // slice160, slice163, slice108, slice59, slice38 and slice6 combine with slice30 into
        // slice69 and slice139; the AND-NOT with slice6 clears the slice108-based term wherever
        // slice6 is 1, so in those lanes slice139 ends equal to slice69.
        engine.slice69 = engine.slice30 | engine.slice160;
        engine.slice69 = engine.slice163 ^ engine.slice69;
        engine.slice69 = engine.slice69 ^ engine.slice38;
        engine.slice139 = engine.slice108 & ~engine.slice30;
        engine.slice139 = engine.slice139 & engine.slice38;
        engine.slice139 = engine.slice163 ^ engine.slice139;
        engine.slice139 = engine.slice139 & ~engine.slice6;
        engine.slice139 = engine.slice69 ^ engine.slice139;
        // slice69 is rebuilt only after slice139 has consumed its earlier value; swapping these
        // would feed slice139 the wrong slice69.
        engine.slice69 = engine.slice160 & ~engine.slice30;
        engine.slice69 = engine.slice59 ^ engine.slice69;
        engine.slice69 = engine.slice69 & engine.slice38;
        // slice97 holds slice30 | slice0 for the next terms; slice87 ends as slice54 & ~(slice97 ^
        // (slice62 & ~slice97)), which is slice54 & ~slice62 where slice97 is 0 and 0 where
        // slice97 is 1.
        engine.slice97 = engine.slice30 | engine.slice0;
        engine.slice87 = engine.slice62 & ~engine.slice97;
        engine.slice87 = engine.slice97 ^ engine.slice87;
        engine.slice87 = engine.slice54 & ~engine.slice87;
        engine.slice111 = engine.slice62 & engine.slice97;
        engine.slice111 = engine.slice30 ^ engine.slice111;
        // slice114 here is still slice54 & slice78 from the slice30/slice0 step, not the result of
        // the opening slice2 chain, which was overwritten.
        engine.slice114 = engine.slice111 ^ engine.slice114;
        engine.slice114 = engine.slice38 | engine.slice114;
        engine.slice111 = engine.slice54 & engine.slice111;
        // slice162 = slice97 | slice54 must read slice97 now, because slice97 is reassigned from
        // the updated slice116 two steps later.
        engine.slice162 = engine.slice97 | engine.slice54;
        engine.slice116 = engine.slice97 ^ engine.slice116;
        engine.slice97 = engine.slice116 ^ engine.slice54;
        // slice18 = slice30 & ~slice0 is the mirror of slice147 = slice0 & ~slice30 built further
        // down; slice30=1, slice0=0 sets slice18=1 and slice147=0.
        engine.slice18 = engine.slice30 & ~engine.slice0;
        engine.slice152 = engine.slice18 ^ engine.slice152;
        engine.slice152 = engine.slice152 & ~engine.slice54;
        engine.slice152 = engine.slice153 ^ engine.slice152;
        engine.slice130 = engine.slice18 ^ engine.slice62;
        engine.slice111 = engine.slice130 ^ engine.slice111;
        engine.slice130 = engine.slice18 & ~engine.slice54;
        engine.slice130 = engine.slice116 ^ engine.slice130;
        engine.slice130 = engine.slice38 | engine.slice130;
        // slice96 still holds slice62 & slice78 here and takes slice18 by XOR; slice116 is then
        // rebuilt through several masks and closed with slice97, which at that point is the
        // slice116 ^ slice54 word from a few steps above.
        engine.slice96 = engine.slice18 ^ engine.slice96;
        engine.slice116 = engine.slice62 & engine.slice18;
        engine.slice116 = engine.slice78 ^ engine.slice116;
        engine.slice116 = engine.slice54 & ~engine.slice116;
        engine.slice116 = engine.slice96 ^ engine.slice116;
        engine.slice116 = engine.slice116 & ~engine.slice38;
        engine.slice116 = engine.slice97 ^ engine.slice116;
        // slice18 narrows to slice62 & (slice30 & ~slice0) and slice97 is reused for slice30 ^
        // slice0; both must be set before slice67 and the slice96/slice99 pair read them.
        engine.slice18 = engine.slice62 & engine.slice18;
        engine.slice97 = engine.slice30 ^ engine.slice0;
        engine.slice18 = engine.slice97 ^ engine.slice18;
        engine.slice67 = engine.slice18 ^ engine.slice67;
        engine.slice67 = engine.slice67 & ~engine.slice38;
        engine.slice96 = engine.slice62 & engine.slice97;
        engine.slice96 = engine.slice78 ^ engine.slice96;
        engine.slice99 = engine.slice62 & ~engine.slice97;
        engine.slice99 = engine.slice78 ^ engine.slice99;
        // slice78 is reused: slice60 ^ (slice60 & ~slice30) equals slice60 & slice30, e.g.
        // slice60=1, slice30=1 gives 1^0=1 and slice60=1, slice30=0 gives 1^1=0. The masks by
        // slice38, slice6 and slice14 narrow it, and it stays untouched until it is merged into
        // slice29 much later.
        engine.slice78 = engine.slice60 & ~engine.slice30;
        engine.slice78 = engine.slice60 ^ engine.slice78;
        engine.slice78 = engine.slice78 & engine.slice38;
        engine.slice78 = engine.slice30 ^ engine.slice78;
        engine.slice78 = engine.slice78 & ~engine.slice6;
        engine.slice78 = engine.slice30 ^ engine.slice78;
        engine.slice78 = engine.slice14 & ~engine.slice78;
        // slice147 = slice0 & ~slice30 is kept for several terms below; slice144 and both slice99
        // chains start from slice62 & slice147, which is recomputed each time rather than read
        // from one word.
        engine.slice147 = engine.slice0 & ~engine.slice30;
        engine.slice144 = engine.slice62 & engine.slice147;
        engine.slice66 = engine.slice54 & ~engine.slice144;
        engine.slice66 = engine.slice64 ^ engine.slice66;
        engine.slice66 = engine.slice38 | engine.slice66;
        engine.slice66 = engine.slice111 ^ engine.slice66;
        // slice144 is masked by slice54 and XORed with slice99, which still holds slice78 ^
        // (slice62 & ~slice97) from above; slice99 is overwritten on the next step.
        engine.slice144 = engine.slice54 & engine.slice144;
        engine.slice144 = engine.slice99 ^ engine.slice144;
        engine.slice99 = engine.slice62 & engine.slice147;
        engine.slice99 = engine.slice97 ^ engine.slice99;
        engine.slice141 = engine.slice99 ^ engine.slice141;
        engine.slice141 = engine.slice38 | engine.slice141;
        engine.slice99 = engine.slice62 & engine.slice147;
        engine.slice99 = engine.slice147 ^ engine.slice99;
        engine.slice99 = engine.slice54 & engine.slice99;
        engine.slice99 = engine.slice18 ^ engine.slice99;
        // slice130 collects the slice38-gated term, is masked by slice46 and XORed with slice66
        // before being folded into slice121; where slice46 is 0 slice121 receives only slice66.
        engine.slice130 = engine.slice99 ^ engine.slice130;
        engine.slice130 = engine.slice46 & engine.slice130;
        engine.slice130 = engine.slice66 ^ engine.slice130;
        engine.slice121 = engine.slice130 ^ engine.slice121;
        // The new slice121 is read at once: slice161 ORs it in, slice76 keeps only lanes where it
        // is 0, and slice130 becomes slice121 | slice157; all three need slice121 after its XOR
        // update.
        engine.slice161 = engine.slice121 | engine.slice161;
        engine.slice76 = engine.slice76 & ~engine.slice121;
        engine.slice130 = engine.slice121 | engine.slice157;
        // slice66 is rebuilt from slice147 and slice153 and, through slice46 and slice116, folded
        // into slice9; slice9 is then split against slice134 into slice9 & slice134 and later
        // slice9 & ~slice134, with slice115 and slice89 steering the branches.
        engine.slice66 = engine.slice54 & engine.slice147;
        engine.slice66 = engine.slice153 ^ engine.slice66;
        engine.slice66 = engine.slice66 & ~engine.slice38;
        engine.slice66 = engine.slice144 ^ engine.slice66;
        engine.slice66 = engine.slice46 & ~engine.slice66;
        engine.slice66 = engine.slice116 ^ engine.slice66;
        engine.slice9 = engine.slice66 ^ engine.slice9;
        engine.slice66 = engine.slice9 & engine.slice134;
        // slice116 and slice144 both take slice66 & ~slice115 from the same slice66, so they start
        // equal; slice66 is then folded into slice137 before being overwritten with slice9 &
        // ~slice134.
        engine.slice116 = engine.slice66 & ~engine.slice115;
        engine.slice144 = engine.slice66 & ~engine.slice115;
        engine.slice137 = engine.slice66 ^ engine.slice137;
        engine.slice66 = engine.slice9 & ~engine.slice134;
        // slice66 ^ (slice66 & ~slice115) leaves slice66 & slice115 in slice153; with slice66=1,
        // slice115=1 gives 1^0=1 and slice115=0 gives 1^1=0.
        engine.slice153 = engine.slice66 & ~engine.slice115;
        engine.slice153 = engine.slice66 ^ engine.slice153;
        // slice99 = slice66 ^ slice115 selects between the two slice89 terms below: slice18 gets
        // slice89 & ~slice99 and slice97 gets slice89 & slice99 before the XOR with slice137.
        engine.slice99 = engine.slice66 ^ engine.slice115;
        engine.slice18 = engine.slice89 & ~engine.slice99;
        engine.slice97 = engine.slice89 & engine.slice99;
        engine.slice97 = engine.slice137 ^ engine.slice97;
        engine.slice66 = engine.slice66 & engine.slice89;
        engine.slice66 = engine.slice153 ^ engine.slice66;
        // slice153 now holds slice134 ^ slice9, which slice151 absorbs by XOR; slice111 and
        // slice64 then split the updated slice151 on slice89.
        engine.slice153 = engine.slice134 ^ engine.slice9;
        engine.slice137 = engine.slice153 & ~engine.slice89;
        engine.slice151 = engine.slice153 ^ engine.slice151;
        engine.slice111 = engine.slice89 & engine.slice151;
        engine.slice64 = engine.slice89 & ~engine.slice151;
        engine.slice64 = engine.slice9 ^ engine.slice64;
        // slice74 = slice134 | slice9 and slice124 = slice74 & ~slice9 reduce to slice134 &
        // ~slice9, the same product later built directly in slice151; slice134=1, slice9=0 gives
        // slice74=1 and slice124=1.
        engine.slice74 = engine.slice134 | engine.slice9;
        engine.slice124 = engine.slice74 & ~engine.slice9;
        engine.slice143 = engine.slice89 | engine.slice124;
        engine.slice143 = engine.slice99 ^ engine.slice143;
        // slice124 and slice164 both take slice164 & slice89 from the same word, so they match
        // until slice124 is XORed with slice9.
        engine.slice164 = engine.slice124 ^ engine.slice164;
        engine.slice124 = engine.slice164 & engine.slice89;
        engine.slice124 = engine.slice9 ^ engine.slice124;
        engine.slice164 = engine.slice164 & engine.slice89;
        // slice74 is XORed into slice116 and on into slice164; slice86 also takes slice74, is
        // cleared wherever slice89 is 1, and waits for a slice96 mask much further down.
        engine.slice116 = engine.slice74 ^ engine.slice116;
        engine.slice164 = engine.slice116 ^ engine.slice164;
        engine.slice86 = engine.slice74 ^ engine.slice86;
        engine.slice86 = engine.slice86 & ~engine.slice89;
        // slice116 is reused as scratch for a chain that ends with the updated slice151; its next
        // read is the slice111 step after slice96 is formed.
        engine.slice116 = engine.slice9 & ~engine.slice115;
        engine.slice116 = engine.slice134 ^ engine.slice116;
        engine.slice116 = engine.slice116 & ~engine.slice89;
        engine.slice116 = engine.slice151 ^ engine.slice116;
        // slice151 becomes slice134 & ~slice9 and, masked by slice115 as it goes, feeds slice144,
        // slice18, slice111, slice137 and slice158; each read is placed so it sees the intended
        // intermediate slice151 before the word is reassigned to slice9 ^ slice115.
        engine.slice151 = engine.slice134 & ~engine.slice9;
        engine.slice144 = engine.slice151 ^ engine.slice144;
        engine.slice18 = engine.slice144 ^ engine.slice18;
        engine.slice144 = engine.slice151 & ~engine.slice115;
        engine.slice144 = engine.slice74 ^ engine.slice144;
        engine.slice111 = engine.slice144 ^ engine.slice111;
        engine.slice137 = engine.slice144 ^ engine.slice137;
        engine.slice151 = engine.slice151 & ~engine.slice115;
        engine.slice151 = engine.slice9 ^ engine.slice151;
        engine.slice158 = engine.slice151 ^ engine.slice158;
        // slice151 is rebuilt as slice153 ^ (slice89 | (slice9 ^ slice115)); where slice89 is 1
        // this is NOT slice153, so slice153=0 gives 1.
        engine.slice151 = engine.slice9 ^ engine.slice115;
        engine.slice151 = engine.slice89 | engine.slice151;
        engine.slice151 = engine.slice153 ^ engine.slice151;
        // slice94 still holds the slice62 & ~slice152 value from the top; it takes slice147, is
        // masked by slice54 and XORed with slice96, here still the word built from slice62 &
        // slice97, and is then folded into slice67.
        engine.slice94 = engine.slice147 ^ engine.slice94;
        engine.slice94 = engine.slice54 & engine.slice94;
        engine.slice94 = engine.slice96 ^ engine.slice94;
        engine.slice67 = engine.slice94 ^ engine.slice67;
        // slice94 is reused: slice126 ^ ((slice126 ^ slice30) & ~slice38) is slice126 where
        // slice38 is 1 and slice30 where slice38 is 0, so slice38 picks between them per lane
        // before the OR with slice6.
        engine.slice94 = engine.slice126 ^ engine.slice30;
        engine.slice94 = engine.slice94 & ~engine.slice38;
        engine.slice94 = engine.slice126 ^ engine.slice94;
        engine.slice94 = engine.slice6 | engine.slice94;
        // slice126 becomes slice60 & ~slice30 and feeds both slice65 and slice96; after the
        // slice14 mask and the XORs with slice139 and slice33, slice96 is the word the following
        // section branches on.
        engine.slice126 = engine.slice60 & ~engine.slice30;
        engine.slice65 = engine.slice126 ^ engine.slice65;
        engine.slice65 = engine.slice6 | engine.slice65;
        engine.slice96 = engine.slice126 & engine.slice38;
        engine.slice96 = engine.slice163 ^ engine.slice96;
        engine.slice96 = engine.slice6 | engine.slice96;
        engine.slice96 = engine.slice126 ^ engine.slice96;
        engine.slice96 = engine.slice14 & engine.slice96;
        engine.slice96 = engine.slice139 ^ engine.slice96;
        engine.slice96 = engine.slice96 ^ engine.slice33;
        // The new slice96 gates slice164 and, with slice41 and slice57, yields slice137, slice139
        // and slice13; slice137 ^ slice57 reaches slice13 before slice137 is reassigned to slice41
        // | slice96.
        engine.slice164 = engine.slice164 & ~engine.slice96;
        engine.slice164 = engine.slice137 ^ engine.slice164;
        engine.slice137 = engine.slice96 & ~engine.slice41;
        engine.slice139 = engine.slice57 & engine.slice137;
        engine.slice137 = engine.slice137 ^ engine.slice57;
        engine.slice13 = engine.slice137 ^ engine.slice13;
        engine.slice158 = engine.slice158 | engine.slice96;
        // slice137 now holds slice41 | slice96; slice126, slice163 and slice147 split it on
        // slice57, and slice147 is kept for the later slice153 and slice106 steps.
        engine.slice137 = engine.slice41 | engine.slice96;
        engine.slice126 = engine.slice57 & ~engine.slice137;
        engine.slice126 = engine.slice96 ^ engine.slice126;
        engine.slice126 = engine.slice126 & engine.slice3;
        engine.slice163 = engine.slice57 & engine.slice137;
        engine.slice147 = engine.slice57 & ~engine.slice137;
        engine.slice153 = engine.slice3 & ~engine.slice147;
        engine.slice153 = engine.slice128 ^ engine.slice153;
        // slice137 & ~slice96 with slice137 = slice41 | slice96 reduces to slice41 & ~slice96;
        // slice41=1, slice96=0 gives 1, and slice96=1 gives 0.
        engine.slice128 = engine.slice137 & ~engine.slice96;
        engine.slice144 = engine.slice137 ^ engine.slice57;
        engine.slice74 = engine.slice3 | engine.slice144;
        engine.slice131 = engine.slice137 ^ engine.slice131;
        engine.slice126 = engine.slice131 ^ engine.slice126;
        // slice131 = slice96 & slice41, so slice138 = slice96 & ~slice131 is slice96 & ~slice41;
        // with slice96=1, slice41=1 the lane gives slice131=1 and slice138=0.
        engine.slice131 = engine.slice96 & engine.slice41;
        engine.slice99 = engine.slice3 | engine.slice131;
        engine.slice100 = engine.slice131 ^ engine.slice57;
        engine.slice100 = engine.slice100 ^ engine.slice3;
        engine.slice138 = engine.slice96 & ~engine.slice131;
        engine.slice139 = engine.slice138 ^ engine.slice139;
        engine.slice72 = engine.slice138 ^ engine.slice72;
        engine.slice72 = engine.slice3 | engine.slice72;
        engine.slice72 = engine.slice57 ^ engine.slice72;
        // slice150 absorbs slice138, and slice138 is then reused as slice3 & ~slice150; that is
        // the value the later slice49 OR reads.
        engine.slice150 = engine.slice138 ^ engine.slice150;
        engine.slice138 = engine.slice3 & ~engine.slice150;
        // slice106 = slice41 ^ slice96 feeds slice163, slice155 and slice150; slice155 and
        // slice150 both start from slice57 & slice106 and differ only in whether slice131 or
        // slice128 is XORed in.
        engine.slice106 = engine.slice41 ^ engine.slice96;
        engine.slice163 = engine.slice106 ^ engine.slice163;
        engine.slice163 = engine.slice3 | engine.slice163;
        engine.slice155 = engine.slice57 & engine.slice106;
        engine.slice155 = engine.slice131 ^ engine.slice155;
        engine.slice155 = engine.slice155 & ~engine.slice3;
        engine.slice155 = engine.slice150 ^ engine.slice155;
        engine.slice150 = engine.slice57 & engine.slice106;
        engine.slice150 = engine.slice128 ^ engine.slice150;
        engine.slice150 = engine.slice3 & ~engine.slice150;
        // slice106 then keeps only lanes where slice57 is 0 and is rebuilt through slice137,
        // slice3 and slice147 into the word the slice49 step later reads.
        engine.slice106 = engine.slice57 & ~engine.slice106;
        engine.slice106 = engine.slice137 ^ engine.slice106;
        engine.slice106 = engine.slice3 | engine.slice106;
        engine.slice106 = engine.slice147 ^ engine.slice106;
        // slice96 is XORed into slice79, and the new slice79 into both slice163 and slice127;
        // slice127 is next read by slice72 once slice49 exists.
        engine.slice79 = engine.slice96 ^ engine.slice79;
        engine.slice163 = engine.slice79 ^ engine.slice163;
        engine.slice127 = engine.slice79 ^ engine.slice127;
        // With slice96 settled, the pending words slice124, slice18, slice64, slice111 and slice86
        // are each gated by slice96 through OR or AND-NOT and closed with an XOR against values
        // from the slice9/slice134 section.
        engine.slice124 = engine.slice96 | engine.slice124;
        engine.slice124 = engine.slice66 ^ engine.slice124;
        engine.slice66 = engine.slice3 & ~engine.slice96;
        engine.slice66 = engine.slice139 ^ engine.slice66;
        engine.slice18 = engine.slice18 & ~engine.slice96;
        engine.slice18 = engine.slice97 ^ engine.slice18;
        engine.slice64 = engine.slice64 & ~engine.slice96;
        engine.slice64 = engine.slice151 ^ engine.slice64;
        // slice151 = slice96 ^ (slice57 & ~slice96) equals slice96 | slice57; slice96=0, slice57=1
        // gives 0^1=1. It is XORed into slice150 before being ORed with slice3.
        engine.slice151 = engine.slice57 & ~engine.slice96;
        engine.slice151 = engine.slice96 ^ engine.slice151;
        engine.slice150 = engine.slice151 ^ engine.slice150;
        engine.slice151 = engine.slice3 | engine.slice151;
        engine.slice111 = engine.slice111 & ~engine.slice96;
        engine.slice111 = engine.slice116 ^ engine.slice111;
        engine.slice86 = engine.slice96 | engine.slice86;
        engine.slice86 = engine.slice143 ^ engine.slice86;
        // slice143 and slice59 combine slice75, slice59, slice108 and slice160 with slice30 and
        // slice38; slice71 absorbs the first slice143 before that word is reused for the slice108
        // term, so the two uses must stay in this order.
        engine.slice143 = engine.slice75 & ~engine.slice30;
        engine.slice143 = engine.slice59 ^ engine.slice143;
        engine.slice59 = engine.slice143 & engine.slice38;
        engine.slice71 = engine.slice143 ^ engine.slice71;
        engine.slice143 = engine.slice108 & ~engine.slice30;
        engine.slice143 = engine.slice160 ^ engine.slice143;
        engine.slice59 = engine.slice143 ^ engine.slice59;
        engine.slice59 = engine.slice6 | engine.slice59;
        // slice75 still holds the value it had when process began and is read here before its
        // first overwrite; slice160 is then replaced with slice30 ^ slice62, so from here on it no
        // longer holds the value read at the slice69 step.
        engine.slice75 = engine.slice75 & ~engine.slice30;
        engine.slice75 = engine.slice108 ^ engine.slice75;
        engine.slice75 = engine.slice75 & engine.slice38;
        engine.slice160 = engine.slice30 ^ engine.slice62;
        // slice162 and slice87 take slice160 = slice30 ^ slice62 by XOR and pass it to slice141
        // and slice114; slice114 is then masked by slice46 and, after the XOR with slice67, folded
        // into slice11.
        engine.slice162 = engine.slice160 ^ engine.slice162;
        engine.slice141 = engine.slice162 ^ engine.slice141;
        engine.slice87 = engine.slice160 ^ engine.slice87;
        engine.slice114 = engine.slice87 ^ engine.slice114;
        engine.slice114 = engine.slice46 & ~engine.slice114;
        engine.slice114 = engine.slice67 ^ engine.slice114;
        engine.slice11 = engine.slice114 ^ engine.slice11;
        // slice114 is reused as (slice30 | slice60) ^ slice92 and XORed into slice69 and slice75;
        // slice92 still has the value it had when process began, since it is first reassigned
        // further down.
        engine.slice114 = engine.slice30 | engine.slice60;
        engine.slice114 = engine.slice92 ^ engine.slice114;
        engine.slice69 = engine.slice114 ^ engine.slice69;
        engine.slice75 = engine.slice114 ^ engine.slice75;
        engine.slice59 = engine.slice75 ^ engine.slice59;
        // slice75 is rebuilt from slice22, masked by ~slice38, ORed with slice6 and XORed with
        // slice69 before the slice14 AND-NOT; where slice6 is 1 the OR makes the inner term 1 and
        // the lane reduces to slice14 & slice69.
        engine.slice75 = engine.slice30 | engine.slice60;
        engine.slice75 = engine.slice22 ^ engine.slice75;
        engine.slice75 = engine.slice75 & ~engine.slice38;
        engine.slice75 = engine.slice6 | engine.slice75;
        engine.slice75 = engine.slice69 ^ engine.slice75;
        engine.slice75 = engine.slice14 & ~engine.slice75;
        // slice69 is reused for (slice38 & (slice30 | slice108)) ^ slice143 and XORed into
        // slice94, which reaches slice78 and then slice29.
        engine.slice69 = engine.slice30 | engine.slice108;
        engine.slice69 = engine.slice38 & engine.slice69;
        engine.slice69 = engine.slice143 ^ engine.slice69;
        engine.slice94 = engine.slice69 ^ engine.slice94;
        engine.slice78 = engine.slice94 ^ engine.slice78;
        engine.slice29 = engine.slice78 ^ engine.slice29;
        // slice78 is reset to slice45 ^ slice29 using the just-updated slice29; slice45 here is
        // the word that took slice64 at the very start.
        engine.slice78 = engine.slice45 ^ engine.slice29;
        // slice95 with slice113, and slice145 with slice107, repeat one pattern: OR or AND-NOT
        // against slice29, an XOR with a partner word, then a split on slice121 into word &
        // ~slice121 and slice121 & ~word. The results end up in slice34, slice149, slice62 and
        // slice52.
        engine.slice95 = engine.slice29 | engine.slice95;
        engine.slice95 = engine.slice73 ^ engine.slice95;
        engine.slice73 = engine.slice95 & ~engine.slice121;
        engine.slice95 = engine.slice121 & ~engine.slice95;
        engine.slice113 = engine.slice113 & ~engine.slice29;
        engine.slice113 = engine.slice110 ^ engine.slice113;
        engine.slice73 = engine.slice113 ^ engine.slice73;
        engine.slice34 = engine.slice73 ^ engine.slice34;
        engine.slice95 = engine.slice113 ^ engine.slice95;
        engine.slice149 = engine.slice95 ^ engine.slice149;
        engine.slice145 = engine.slice145 & ~engine.slice29;
        engine.slice145 = engine.slice85 ^ engine.slice145;
        engine.slice85 = engine.slice145 & ~engine.slice121;
        engine.slice145 = engine.slice121 & ~engine.slice145;
        // slice95 is slice45 & ~slice29, and slice113 and slice73 both take slice95 & ~slice37, so
        // they are equal when formed. slice110 = slice45 & slice29 makes slice94 = slice29 &
        // ~slice45, and (slice29 | slice45) & ~slice29 reduces to slice45 & ~slice29.
        engine.slice95 = engine.slice45 & ~engine.slice29;
        engine.slice113 = engine.slice95 & ~engine.slice37;
        engine.slice73 = engine.slice95 & ~engine.slice37;
        engine.slice110 = engine.slice45 & engine.slice29;
        engine.slice94 = engine.slice29 & ~engine.slice110;
        engine.slice69 = engine.slice37 | engine.slice94;
        engine.slice143 = engine.slice29 | engine.slice45;
        engine.slice143 = engine.slice143 & ~engine.slice29;
        engine.slice107 = engine.slice29 | engine.slice107;
        engine.slice107 = engine.slice120 ^ engine.slice107;
        engine.slice85 = engine.slice107 ^ engine.slice85;
        engine.slice62 = engine.slice85 ^ engine.slice62;
        engine.slice145 = engine.slice107 ^ engine.slice145;
        engine.slice52 = engine.slice145 ^ engine.slice52;
        // slice145 gets slice29 & ~slice45, the value slice94 was given above; both are later read
        // against slice53.
        engine.slice145 = engine.slice29 & ~engine.slice45;
        // slice122 and slice68 absorb slice30, and slice68 then passes through slice38, slice152,
        // slice46 and slice141 before being folded into slice61; slice61 is paired with slice15,
        // slice23, slice31 and slice7 through the next long section.
        engine.slice122 = engine.slice30 ^ engine.slice122;
        engine.slice68 = engine.slice122 ^ engine.slice68;
        engine.slice68 = engine.slice68 & ~engine.slice38;
        engine.slice68 = engine.slice152 ^ engine.slice68;
        engine.slice68 = engine.slice46 & engine.slice68;
        engine.slice68 = engine.slice141 ^ engine.slice68;
        engine.slice61 = engine.slice68 ^ engine.slice61;
        // slice141 and slice152 both take slice15 & ~slice61; slice122 becomes slice31 & ~(slice15
        // & slice61), so slice31=1, slice15=1, slice61=1 gives 0.
        engine.slice68 = engine.slice31 | engine.slice61;
        engine.slice141 = engine.slice15 & ~engine.slice61;
        engine.slice152 = engine.slice15 & ~engine.slice61;
        engine.slice122 = engine.slice15 & engine.slice61;
        engine.slice122 = engine.slice31 & ~engine.slice122;
        engine.slice133 = engine.slice61 ^ engine.slice133;
        // slice107 = slice61 & ~slice23 makes slice120 = slice61 & ~slice107 equal to slice61 &
        // slice23, the same value slice67 gets a few steps later; slice61=1, slice23=1 gives
        // slice107=0 and slice120=1.
        engine.slice107 = engine.slice61 & ~engine.slice23;
        engine.slice85 = engine.slice15 & engine.slice107;
        engine.slice120 = engine.slice61 & ~engine.slice107;
        engine.slice114 = engine.slice31 & ~engine.slice120;
        engine.slice92 = engine.slice15 & ~engine.slice107;
        engine.slice92 = engine.slice107 ^ engine.slice92;
        engine.slice67 = engine.slice61 & engine.slice23;
        engine.slice87 = engine.slice67 ^ engine.slice15;
        engine.slice68 = engine.slice87 ^ engine.slice68;
        engine.slice87 = engine.slice87 & engine.slice31;
        // slice160 and both slice107 rebuilds here start from slice15 & slice61, and slice162,
        // slice140 and slice139 from slice15 & ~slice61; each is recomputed where it is needed.
        engine.slice160 = engine.slice15 & engine.slice61;
        engine.slice162 = engine.slice15 & ~engine.slice61;
        engine.slice162 = engine.slice162 & engine.slice31;
        engine.slice162 = engine.slice140 ^ engine.slice162;
        // slice162 becomes 1 only where slice7 is 1 and the masked term is 0; slice97 instead is
        // ORed with slice39, so slice39=1 forces that lane to 1.
        engine.slice162 = engine.slice7 & ~engine.slice162;
        engine.slice140 = engine.slice15 & ~engine.slice61;
        engine.slice140 = engine.slice107 ^ engine.slice140;
        engine.slice107 = engine.slice15 & engine.slice61;
        engine.slice107 = engine.slice67 ^ engine.slice107;
        engine.slice116 = engine.slice107 & engine.slice31;
        engine.slice97 = engine.slice107 & ~engine.slice31;
        engine.slice97 = engine.slice107 ^ engine.slice97;
        engine.slice97 = engine.slice7 & engine.slice97;
        engine.slice97 = engine.slice39 | engine.slice97;
        engine.slice107 = engine.slice15 & engine.slice61;
        engine.slice139 = engine.slice15 & ~engine.slice61;
        engine.slice139 = engine.slice67 ^ engine.slice139;
        engine.slice139 = engine.slice139 & engine.slice31;
        engine.slice139 = engine.slice133 ^ engine.slice139;
        engine.slice139 = engine.slice7 & engine.slice139;
        // slice133 = slice23 ^ slice61 feeds slice107, slice67, slice141 and slice87; those reads
        // come before slice133 is reassigned to slice23 & ~slice61.
        engine.slice133 = engine.slice23 ^ engine.slice61;
        engine.slice107 = engine.slice133 ^ engine.slice107;
        engine.slice107 = engine.slice107 & ~engine.slice31;
        engine.slice107 = engine.slice140 ^ engine.slice107;
        engine.slice67 = engine.slice15 & ~engine.slice133;
        engine.slice67 = engine.slice67 & engine.slice31;
        engine.slice141 = engine.slice133 ^ engine.slice141;
        engine.slice116 = engine.slice141 ^ engine.slice116;
        engine.slice116 = engine.slice7 & engine.slice116;
        // slice116 is closed with slice68, which was set from slice87 and slice31 | slice61;
        // slice68 is then reused for another slice7-gated term, merged with slice140, masked by
        // ~slice39, XORed with slice116 and folded into slice50.
        engine.slice116 = engine.slice68 ^ engine.slice116;
        engine.slice87 = engine.slice133 ^ engine.slice87;
        engine.slice136 = engine.slice87 ^ engine.slice136;
        // slice87 is reused as slice61 & ~slice110, with slice110 still slice45 & slice29; it is
        // held until slice95 is ready in the section that updates slice4.
        engine.slice87 = engine.slice61 & ~engine.slice110;
        engine.slice133 = engine.slice23 & ~engine.slice61;
        engine.slice68 = engine.slice31 & ~engine.slice133;
        engine.slice68 = engine.slice140 ^ engine.slice68;
        engine.slice68 = engine.slice7 & engine.slice68;
        // slice133 is now slice23 & ~slice61 and slice152 holds slice15 & ~slice61, so their XOR
        // is slice23 ^ slice15 where slice61 is 0 and 0 where slice61 is 1.
        engine.slice152 = engine.slice133 ^ engine.slice152;
        engine.slice140 = engine.slice31 & ~engine.slice152;
        engine.slice140 = engine.slice120 ^ engine.slice140;
        engine.slice68 = engine.slice140 ^ engine.slice68;
        engine.slice68 = engine.slice68 & ~engine.slice39;
        engine.slice68 = engine.slice116 ^ engine.slice68;
        engine.slice50 = engine.slice68 ^ engine.slice50;
        engine.slice152 = engine.slice31 & ~engine.slice152;
        engine.slice152 = engine.slice92 ^ engine.slice152;
        engine.slice162 = engine.slice152 ^ engine.slice162;
        // slice152 is overwritten with slice133 | slice61 and reaches slice160, slice122 and
        // slice85; after slice7, slice114, slice39 and slice136, slice122 is XORed with slice28
        // and kept for later steps that read it.
        engine.slice152 = engine.slice133 | engine.slice61;
        engine.slice160 = engine.slice152 ^ engine.slice160;
        engine.slice122 = engine.slice160 ^ engine.slice122;
        engine.slice122 = engine.slice7 & engine.slice122;
        engine.slice122 = engine.slice114 ^ engine.slice122;
        engine.slice122 = engine.slice122 | engine.slice39;
        engine.slice122 = engine.slice136 ^ engine.slice122;
        engine.slice122 = engine.slice122 ^ engine.slice28;
        // slice85 and slice67 feed slice139, which after the ~slice39 mask and the XOR with
        // slice162 is folded into slice54; slice139 is then reused at once for a slice133 term
        // that reaches slice32 through slice97.
        engine.slice85 = engine.slice152 ^ engine.slice85;
        engine.slice67 = engine.slice85 ^ engine.slice67;
        engine.slice139 = engine.slice67 ^ engine.slice139;
        engine.slice139 = engine.slice139 & ~engine.slice39;
        engine.slice139 = engine.slice162 ^ engine.slice139;
        engine.slice54 = engine.slice139 ^ engine.slice54;
        // slice133 ^ (slice15 & slice133) equals slice133 & ~slice15; slice133=1, slice15=1 gives
        // 1^1=0.
        engine.slice139 = engine.slice15 & engine.slice133;
        engine.slice139 = engine.slice133 ^ engine.slice139;
        engine.slice139 = engine.slice7 & ~engine.slice139;
        engine.slice139 = engine.slice107 ^ engine.slice139;
        engine.slice97 = engine.slice139 ^ engine.slice97;
        engine.slice32 = engine.slice97 ^ engine.slice32;
        // slice108 still holds the value it had when process began; it is merged with
        // slice60, slice38, slice6 and slice71 and, with slice75, folded into slice55. The new
        // slice55 then clears lanes of slice48 and builds slice55 & ~slice91.
        engine.slice108 = engine.slice108 & ~engine.slice30;
        engine.slice108 = engine.slice60 ^ engine.slice108;
        engine.slice108 = engine.slice108 & engine.slice38;
        engine.slice108 = engine.slice6 | engine.slice108;
        engine.slice108 = engine.slice71 ^ engine.slice108;
        engine.slice75 = engine.slice108 ^ engine.slice75;
        engine.slice55 = engine.slice75 ^ engine.slice55;
        engine.slice48 = engine.slice48 & ~engine.slice55;
        engine.slice91 = engine.slice55 & ~engine.slice91;
        // slice75 becomes slice38 & ~(slice30 | slice60); with slice65, slice14 and slice59 it
        // forms the word folded into slice51, and the new slice51 goes straight into slice142.
        engine.slice75 = engine.slice30 | engine.slice60;
        engine.slice75 = engine.slice38 & ~engine.slice75;
        engine.slice65 = engine.slice75 ^ engine.slice65;
        engine.slice65 = engine.slice14 & engine.slice65;
        engine.slice65 = engine.slice59 ^ engine.slice65;
        engine.slice51 = engine.slice65 ^ engine.slice51;
        engine.slice142 = engine.slice51 ^ engine.slice142;
        // From the new slice51 and slice5 the code forms slice51 & ~slice5 (slice75), slice51 &
        // slice5 (slice139, later slice162), slice5 ^ slice51 (slice67), slice5 & ~slice51 (the
        // later slice75) and slice5 | slice51 (the later slice162); slice27 and slice121 then mask
        // each of these.
        engine.slice65 = engine.slice5 | engine.slice51;
        engine.slice59 = engine.slice27 | engine.slice65;
        engine.slice59 = engine.slice121 | engine.slice59;
        engine.slice65 = engine.slice27 | engine.slice65;
        engine.slice75 = engine.slice51 & ~engine.slice5;
        engine.slice108 = engine.slice75 & ~engine.slice27;
        engine.slice71 = engine.slice75 & ~engine.slice121;
        engine.slice97 = engine.slice75 ^ engine.slice27;
        engine.slice97 = engine.slice97 ^ engine.slice121;
        // slice51 & ~(slice51 & ~slice5) reduces to slice51 & slice5; with slice51=1, slice5=0 the
        // inner term is 1 and the result 0.
        engine.slice139 = engine.slice51 & ~engine.slice75;
        engine.slice107 = engine.slice121 | engine.slice139;
        engine.slice107 = engine.slice51 ^ engine.slice107;
        engine.slice133 = engine.slice139 ^ engine.slice27;
        engine.slice133 = engine.slice133 & ~engine.slice121;
        // slice133 is closed with slice157 before slice157 is reassigned to slice27 | slice75 a
        // few steps below.
        engine.slice133 = engine.slice157 ^ engine.slice133;
        engine.slice65 = engine.slice139 ^ engine.slice65;
        engine.slice65 = engine.slice65 & ~engine.slice121;
        engine.slice65 = engine.slice51 ^ engine.slice65;
        engine.slice139 = engine.slice75 & ~engine.slice27;
        engine.slice157 = engine.slice27 | engine.slice75;
        // slice76 absorbs slice27 | slice75 by XOR; it was cleared where slice121 is 1 right after
        // slice121's update, and it is ORed with slice35 once that word exists.
        engine.slice76 = engine.slice157 ^ engine.slice76;
        engine.slice157 = engine.slice51 & ~engine.slice27;
        engine.slice162 = engine.slice51 & engine.slice5;
        engine.slice67 = engine.slice5 ^ engine.slice51;
        engine.slice85 = engine.slice67 & ~engine.slice27;
        engine.slice85 = engine.slice162 ^ engine.slice85;
        // slice161 absorbs slice162 ^ (slice67 & ~slice27); with slice162 = slice51 & slice5 and
        // slice67 = slice5 ^ slice51, a lane with slice51=1, slice5=1 gives 1^0=1.
        engine.slice161 = engine.slice85 ^ engine.slice161;
        engine.slice85 = engine.slice67 & ~engine.slice27;
        engine.slice85 = engine.slice75 ^ engine.slice85;
        engine.slice157 = engine.slice67 ^ engine.slice157;
        engine.slice157 = engine.slice121 | engine.slice157;
        engine.slice75 = engine.slice5 & ~engine.slice51;
        engine.slice162 = engine.slice27 | engine.slice75;
        engine.slice162 = engine.slice67 ^ engine.slice162;
        engine.slice157 = engine.slice162 ^ engine.slice157;
        engine.slice162 = engine.slice27 | engine.slice75;
        engine.slice162 = engine.slice5 ^ engine.slice162;
        engine.slice152 = engine.slice121 | engine.slice162;
        engine.slice71 = engine.slice162 ^ engine.slice71;
        engine.slice162 = engine.slice75 | engine.slice51;
        // slice136 takes slice162 & ~slice27 three times with different partners: the first copy
        // goes into slice130 and slice59; the second, with slice51, into slice152; the third, with
        // slice67 and masked by slice121, joins slice139 as slice136's final value.
        engine.slice136 = engine.slice162 & ~engine.slice27;
        engine.slice130 = engine.slice136 ^ engine.slice130;
        engine.slice59 = engine.slice136 ^ engine.slice59;
        engine.slice136 = engine.slice162 & ~engine.slice27;
        engine.slice136 = engine.slice51 ^ engine.slice136;
        engine.slice152 = engine.slice136 ^ engine.slice152;
        engine.slice136 = engine.slice162 & ~engine.slice27;
        engine.slice136 = engine.slice67 ^ engine.slice136;
        engine.slice136 = engine.slice121 | engine.slice136;
        engine.slice139 = engine.slice162 ^ engine.slice139;
        engine.slice136 = engine.slice139 ^ engine.slice136;
        engine.slice139 = engine.slice75 & ~engine.slice27;
        engine.slice139 = engine.slice67 ^ engine.slice139;
        engine.slice139 = engine.slice121 | engine.slice139;
        engine.slice139 = engine.slice142 ^ engine.slice139;
        engine.slice108 = engine.slice75 ^ engine.slice108;
        engine.slice108 = engine.slice108 ^ engine.slice121;
        // slice1, slice25, slice33, slice80, slice103 and slice63 still hold their values from the
        // start of process. The chain is slice1 = slice17 & ~slice1, slice25 = slice1 &
        // ~slice25, then slice33 & ~slice25, and the result reaches slice12 through slice80 and
        // slice103.
        engine.slice1 = engine.slice17 & ~engine.slice1;
        engine.slice25 = engine.slice1 & ~engine.slice25;
        engine.slice25 = engine.slice33 & ~engine.slice25;
        engine.slice80 = engine.slice25 ^ engine.slice80;
        engine.slice80 = engine.slice80 | engine.slice63;
        engine.slice80 = engine.slice103 ^ engine.slice80;
        engine.slice12 = engine.slice80 ^ engine.slice12;
        // slice12 drives this section: slice80, slice103, slice1, slice33, slice70, slice104,
        // slice129 and slice146 each combine it with slice4, slice20, slice101, slice112, slice146
        // or slice36, and slice28 gates several results.
        engine.slice80 = engine.slice12 & ~engine.slice101;
        engine.slice80 = engine.slice80 & ~engine.slice36;
        engine.slice103 = engine.slice12 & engine.slice4;
        engine.slice103 = engine.slice20 ^ engine.slice103;
        // slice25 = slice4 ^ slice12 is stored for slice17; slice112 ^ (slice12 & ~slice112)
        // equals slice12 | slice112, so slice12=1, slice112=0 gives 1.
        engine.slice25 = engine.slice4 ^ engine.slice12;
        engine.slice33 = engine.slice12 & ~engine.slice112;
        engine.slice33 = engine.slice112 ^ engine.slice33;
        engine.slice33 = engine.slice33 | engine.slice36;
        // slice1 and slice70 serve as scratch in turn; slice70 is ORed with slice36 twice, once
        // into slice17 and once into itself, then ORed with slice28, so slice28=1 sets that lane
        // to 1 before slice104 is XORed in.
        engine.slice1 = engine.slice12 & engine.slice4;
        engine.slice1 = engine.slice70 ^ engine.slice1;
        engine.slice70 = engine.slice12 & ~engine.slice146;
        engine.slice70 = engine.slice112 ^ engine.slice70;
        engine.slice17 = engine.slice70 | engine.slice36;
        engine.slice17 = engine.slice25 ^ engine.slice17;
        engine.slice70 = engine.slice70 | engine.slice36;
        engine.slice70 = engine.slice1 ^ engine.slice70;
        engine.slice70 = engine.slice28 | engine.slice70;
        engine.slice1 = engine.slice12 & ~engine.slice20;
        engine.slice1 = engine.slice98 ^ engine.slice1;
        engine.slice33 = engine.slice1 ^ engine.slice33;
        // slice104 and slice129 each read their own value from the start of process, masked
        // by slice12 (slice104 by AND then OR with slice36, slice129 by AND-NOT), and overwrite
        // themselves immediately.
        engine.slice104 = engine.slice12 & engine.slice104;
        engine.slice104 = engine.slice36 | engine.slice104;
        engine.slice1 = engine.slice12 & ~engine.slice4;
        engine.slice1 = engine.slice146 ^ engine.slice1;
        engine.slice104 = engine.slice1 ^ engine.slice104;
        engine.slice70 = engine.slice104 ^ engine.slice70;
        engine.slice129 = engine.slice12 & ~engine.slice129;
        engine.slice129 = engine.slice101 ^ engine.slice129;
        engine.slice80 = engine.slice129 ^ engine.slice80;
        // slice129 is rebuilt from slice146 and slice36, XORed with slice103, masked by ~slice28
        // and XORed with slice17; slice146 is then overwritten with slice12 & slice146, so every
        // read of its starting value must come first.
        engine.slice129 = engine.slice12 & ~engine.slice146;
        engine.slice129 = engine.slice129 & ~engine.slice36;
        engine.slice129 = engine.slice103 ^ engine.slice129;
        engine.slice129 = engine.slice129 & ~engine.slice28;
        engine.slice129 = engine.slice17 ^ engine.slice129;
        engine.slice146 = engine.slice12 & engine.slice146;
        engine.slice146 = engine.slice112 ^ engine.slice146;
        // slice77 absorbs slice146, is ORed with slice28 and XORed with slice33; the next step
        // yields slice70 where slice58 is 0 and slice70 ^ ~slice77 where slice58 is 1, and that
        // result reaches slice63.
        engine.slice77 = engine.slice146 ^ engine.slice77;
        engine.slice77 = engine.slice28 | engine.slice77;
        engine.slice77 = engine.slice33 ^ engine.slice77;
        engine.slice33 = engine.slice58 & ~engine.slice77;
        engine.slice33 = engine.slice70 ^ engine.slice33;
        engine.slice63 = engine.slice33 ^ engine.slice63;
        // The new slice63, with slice31, slice39 and slice55, drives the next terms; slice33 =
        // slice31 & ~slice63 is read by slice112, slice17, slice103, slice104, slice25 and slice98
        // before slice33 is reassigned to slice39 & ~slice63.
        engine.slice33 = engine.slice31 & ~engine.slice63;
        engine.slice112 = engine.slice39 & ~engine.slice33;
        engine.slice17 = engine.slice33 ^ engine.slice39;
        engine.slice17 = engine.slice17 & ~engine.slice55;
        engine.slice103 = engine.slice39 & engine.slice33;
        engine.slice103 = engine.slice103 & ~engine.slice55;
        engine.slice103 = engine.slice33 ^ engine.slice103;
        // slice31 & ~slice33 with slice33 = slice31 & ~slice63 reduces to slice31 & slice63;
        // slice104 and the next slice101 mask it by slice39 and slice55.
        engine.slice101 = engine.slice31 & ~engine.slice33;
        engine.slice104 = engine.slice39 & ~engine.slice101;
        engine.slice104 = engine.slice101 ^ engine.slice104;
        engine.slice101 = engine.slice39 & ~engine.slice101;
        engine.slice101 = engine.slice55 | engine.slice101;
        engine.slice1 = engine.slice39 & ~engine.slice33;
        // slice98 = slice63 ^ slice31 is shared by slice25, slice142, slice67, slice112 and
        // slice98's own next form; slice67 then keeps only lanes where slice55 is 0.
        engine.slice98 = engine.slice63 ^ engine.slice31;
        engine.slice25 = engine.slice39 & engine.slice98;
        engine.slice25 = engine.slice33 ^ engine.slice25;
        engine.slice142 = engine.slice39 & engine.slice98;
        engine.slice67 = engine.slice98 ^ engine.slice39;
        engine.slice67 = engine.slice67 & ~engine.slice55;
        engine.slice112 = engine.slice98 ^ engine.slice112;
        engine.slice101 = engine.slice112 ^ engine.slice101;
        engine.slice98 = engine.slice39 & ~engine.slice98;
        engine.slice98 = engine.slice33 ^ engine.slice98;
        // slice48, already cleared where slice55 is 1, takes slice98 by XOR and becomes slice47 &
        // ~slice48, so slice47=0 always zeroes that lane.
        engine.slice48 = engine.slice98 ^ engine.slice48;
        engine.slice48 = engine.slice47 & ~engine.slice48;
        // slice98 is rebuilt as (slice55 | (slice31 ^ (slice39 & slice63 & slice31))) ^ (slice39 &
        // ~slice63); where slice55 is 1 it reduces to NOT (slice39 & ~slice63).
        engine.slice98 = engine.slice63 & engine.slice31;
        engine.slice98 = engine.slice39 & engine.slice98;
        engine.slice98 = engine.slice31 ^ engine.slice98;
        engine.slice98 = engine.slice55 | engine.slice98;
        engine.slice33 = engine.slice39 & ~engine.slice63;
        engine.slice98 = engine.slice33 ^ engine.slice98;
        // slice124, slice164 and slice111 each combine slice63 with their pending values (slice124
        // and slice111 as slice63 & ~word, slice164 as word & ~slice63) and are folded into
        // slice12, slice30 and slice26; this is slice30's second update, and every later read sees
        // it.
        engine.slice124 = engine.slice63 & ~engine.slice124;
        engine.slice124 = engine.slice64 ^ engine.slice124;
        engine.slice12 = engine.slice124 ^ engine.slice12;
        engine.slice164 = engine.slice164 & ~engine.slice63;
        engine.slice164 = engine.slice86 ^ engine.slice164;
        engine.slice30 = engine.slice164 ^ engine.slice30;
        // slice164 is reused as slice63 | slice31 and folded into slice118; slice124 and slice64
        // then take slice55 & ~slice118 and slice55 & ~slice164 and are masked by slice47.
        engine.slice164 = engine.slice63 | engine.slice31;
        engine.slice118 = engine.slice164 ^ engine.slice118;
        engine.slice124 = engine.slice55 & ~engine.slice118;
        engine.slice124 = engine.slice104 ^ engine.slice124;
        engine.slice124 = engine.slice47 & ~engine.slice124;
        engine.slice118 = engine.slice55 | engine.slice118;
        engine.slice64 = engine.slice55 & ~engine.slice164;
        engine.slice64 = engine.slice112 ^ engine.slice64;
        engine.slice64 = engine.slice47 & engine.slice64;
        engine.slice112 = engine.slice39 & engine.slice63;
        engine.slice111 = engine.slice63 & ~engine.slice111;
        engine.slice111 = engine.slice86 ^ engine.slice111;
        engine.slice26 = engine.slice111 ^ engine.slice26;
        // slice26 and slice34 now give slice34 ^ slice26 (slice86), slice34 & slice26 (slice33),
        // slice34 & ~slice26 (slice162), slice26 & ~slice34 (slice160) and slice26 | slice34
        // (slice114 and slice92, equal here), all read later against slice105. slice26 | (slice34
        // & ~slice26) reduces to slice26 | slice34, so slice26=0, slice34=1 gives 1.
        engine.slice111 = engine.slice50 & engine.slice26;
        engine.slice86 = engine.slice34 ^ engine.slice26;
        engine.slice33 = engine.slice34 & engine.slice26;
        engine.slice162 = engine.slice34 & ~engine.slice26;
        engine.slice114 = engine.slice26 | engine.slice162;
        engine.slice160 = engine.slice26 & ~engine.slice34;
        engine.slice92 = engine.slice26 | engine.slice34;
        // slice63 ^ (slice39 & ~slice63) equals slice63 | slice39; slice116 keeps it only where
        // slice55 is 0.
        engine.slice68 = engine.slice39 & ~engine.slice63;
        engine.slice68 = engine.slice63 ^ engine.slice68;
        engine.slice116 = engine.slice68 & ~engine.slice55;
        // slice158, pending since the slice96 OR, is masked by slice63 and XORed with slice18 into
        // slice40; slice123 then takes slice63 and feeds slice91 and slice67, with slice67 passing
        // through slice47.
        engine.slice158 = engine.slice63 & engine.slice158;
        engine.slice158 = engine.slice18 ^ engine.slice158;
        engine.slice40 = engine.slice158 ^ engine.slice40;
        engine.slice123 = engine.slice63 ^ engine.slice123;
        engine.slice91 = engine.slice123 ^ engine.slice91;
        engine.slice67 = engine.slice123 ^ engine.slice67;
        engine.slice67 = engine.slice47 & engine.slice67;
        engine.slice67 = engine.slice91 ^ engine.slice67;
        // slice91 is reset to slice63 & ~slice31 and serves slice142, slice125, slice112 and
        // slice1; slice125 is ORed with slice89, so slice89=1 forces that term to 1 before the XOR
        // with slice112 into slice8.
        engine.slice91 = engine.slice63 & ~engine.slice31;
        engine.slice142 = engine.slice91 ^ engine.slice142;
        engine.slice17 = engine.slice142 ^ engine.slice17;
        engine.slice48 = engine.slice17 ^ engine.slice48;
        engine.slice125 = engine.slice91 ^ engine.slice125;
        engine.slice125 = engine.slice125 & ~engine.slice55;
        engine.slice125 = engine.slice25 ^ engine.slice125;
        engine.slice125 = engine.slice47 & engine.slice125;
        engine.slice125 = engine.slice103 ^ engine.slice125;
        engine.slice125 = engine.slice89 | engine.slice125;
        engine.slice112 = engine.slice91 ^ engine.slice112;
        engine.slice112 = engine.slice47 & ~engine.slice112;
        engine.slice112 = engine.slice101 ^ engine.slice112;
        engine.slice125 = engine.slice112 ^ engine.slice125;
        engine.slice8 = engine.slice125 ^ engine.slice8;
        // slice125 is reused from slice39 & slice91 and slice164, still slice63 | slice31, then
        // combined with slice124, masked by ~slice89 and XORed with slice48 and slice58.
        engine.slice125 = engine.slice39 & engine.slice91;
        engine.slice125 = engine.slice91 ^ engine.slice125;
        engine.slice125 = engine.slice125 & ~engine.slice55;
        engine.slice125 = engine.slice164 ^ engine.slice125;
        engine.slice124 = engine.slice125 ^ engine.slice124;
        engine.slice124 = engine.slice124 & ~engine.slice89;
        engine.slice124 = engine.slice48 ^ engine.slice124;
        engine.slice124 = engine.slice124 ^ engine.slice58;
        engine.slice1 = engine.slice91 ^ engine.slice1;
        engine.slice116 = engine.slice1 ^ engine.slice116;
        engine.slice64 = engine.slice116 ^ engine.slice64;
        // slice91 becomes slice31 | slice91; slice116 XORs slice39 and passes through slice55,
        // slice68, slice47, slice98, slice89 and slice67 before reaching slice60. This is
        // slice60's first update, so every earlier read of slice60 saw its starting value.
        engine.slice91 = engine.slice31 | engine.slice91;
        engine.slice116 = engine.slice91 ^ engine.slice39;
        engine.slice116 = engine.slice116 & ~engine.slice55;
        engine.slice116 = engine.slice68 ^ engine.slice116;
        engine.slice116 = engine.slice47 & ~engine.slice116;
        engine.slice116 = engine.slice98 ^ engine.slice116;
        engine.slice116 = engine.slice89 | engine.slice116;
        engine.slice116 = engine.slice67 ^ engine.slice116;
        engine.slice60 = engine.slice116 ^ engine.slice60;
        // With the new slice60 and slice30: (slice30 | slice60) ^ slice60 is slice30 & ~slice60,
        // slice67, slice68 and slice48 all get slice60 & ~slice30, and slice1 = slice30 | slice60.
        // Trace slice30=1, slice60=0: slice116=1, slice67=0, slice1=1.
        engine.slice116 = engine.slice30 | engine.slice60;
        engine.slice116 = engine.slice60 ^ engine.slice116;
        engine.slice67 = engine.slice60 & ~engine.slice30;
        engine.slice98 = engine.slice60 & ~engine.slice122;
        engine.slice68 = engine.slice60 & ~engine.slice30;
        engine.slice1 = engine.slice30 | engine.slice60;
        engine.slice48 = engine.slice60 & ~engine.slice30;
        // slice91 becomes (slice39 & slice91) ^ slice164, feeds slice118 through slice47, is ORed
        // with slice55 and XORed with slice104; the merged slice118 is masked by ~slice89,
        // combined with slice64 and folded into slice10.
        engine.slice91 = engine.slice39 & engine.slice91;
        engine.slice91 = engine.slice164 ^ engine.slice91;
        engine.slice118 = engine.slice91 ^ engine.slice118;
        engine.slice118 = engine.slice47 & engine.slice118;
        engine.slice91 = engine.slice55 | engine.slice91;
        engine.slice91 = engine.slice104 ^ engine.slice91;
        engine.slice118 = engine.slice91 ^ engine.slice118;
        engine.slice118 = engine.slice118 & ~engine.slice89;
        engine.slice118 = engine.slice64 ^ engine.slice118;
        engine.slice10 = engine.slice118 ^ engine.slice10;
        // slice77 is cleared where slice58 is 1 and XORed with slice70 into slice53; slice53 is
        // then split against slice29, slice45, slice110, slice145, slice78 and slice95 in the
        // section that ends in slice2 and slice4.
        engine.slice77 = engine.slice77 & ~engine.slice58;
        engine.slice77 = engine.slice70 ^ engine.slice77;
        engine.slice53 = engine.slice77 ^ engine.slice53;
        // slice77 = (slice29 ^ slice53) & ~slice37; ~slice37 masks recur through this section, so
        // lanes with slice37=1 drop those terms, while the slice37 | … forms set them to 1
        // instead.
        engine.slice77 = engine.slice29 ^ engine.slice53;
        engine.slice77 = engine.slice77 & ~engine.slice37;
        engine.slice70 = engine.slice53 & engine.slice110;
        engine.slice70 = engine.slice70 & ~engine.slice37;
        engine.slice118 = engine.slice53 & engine.slice145;
        // slice118 and slice64 use slice78 = slice45 ^ slice29; slice78 ^ (slice53 & slice78)
        // equals slice78 & ~slice53, so slice78=1, slice53=1 gives 0.
        engine.slice118 = engine.slice78 ^ engine.slice118;
        engine.slice118 = engine.slice118 & ~engine.slice37;
        engine.slice64 = engine.slice53 & engine.slice78;
        engine.slice64 = engine.slice78 ^ engine.slice64;
        engine.slice91 = engine.slice53 & ~engine.slice29;
        engine.slice91 = engine.slice91 & engine.slice37;
        // slice104 takes slice53 & ~slice45 twice; the first copy, XORed with slice113 and masked
        // by slice61, stays in slice113, and the recomputed copy is XORed with slice94.
        engine.slice104 = engine.slice53 & ~engine.slice45;
        engine.slice113 = engine.slice104 ^ engine.slice113;
        engine.slice113 = engine.slice61 & engine.slice113;
        engine.slice104 = engine.slice53 & ~engine.slice45;
        engine.slice104 = engine.slice94 ^ engine.slice104;
        engine.slice118 = engine.slice104 ^ engine.slice118;
        engine.slice113 = engine.slice118 ^ engine.slice113;
        engine.slice113 = engine.slice113 | engine.slice7;
        engine.slice118 = engine.slice95 ^ engine.slice53;
        engine.slice118 = engine.slice118 ^ engine.slice37;
        // slice29 ^ (slice53 & ~slice29) is slice29 | slice53; it gives slice164 and, through
        // slice37, slice53 and slice61, the term that joins slice113 before slice113 is folded
        // into slice2.
        engine.slice104 = engine.slice53 & ~engine.slice29;
        engine.slice104 = engine.slice29 ^ engine.slice104;
        engine.slice164 = engine.slice104 & ~engine.slice37;
        engine.slice164 = engine.slice78 ^ engine.slice164;
        engine.slice104 = engine.slice37 | engine.slice104;
        engine.slice104 = engine.slice53 ^ engine.slice104;
        engine.slice104 = engine.slice61 & engine.slice104;
        engine.slice104 = engine.slice164 ^ engine.slice104;
        engine.slice113 = engine.slice104 ^ engine.slice113;
        engine.slice2 = engine.slice113 ^ engine.slice2;
        // The new slice2 pairs with slice149, slice162, slice10, slice86 and slice160; slice113,
        // slice104 and slice125 all start as slice2 & ~slice149, and slice2 ^ that reduces to
        // slice2 & slice149 in slice125.
        engine.slice113 = engine.slice2 & ~engine.slice149;
        engine.slice104 = engine.slice2 & ~engine.slice149;
        engine.slice164 = engine.slice162 & engine.slice2;
        engine.slice164 = engine.slice10 | engine.slice164;
        engine.slice125 = engine.slice2 & ~engine.slice149;
        engine.slice125 = engine.slice2 ^ engine.slice125;
        engine.slice112 = engine.slice86 & ~engine.slice2;
        engine.slice101 = engine.slice2 & ~engine.slice160;
        engine.slice101 = engine.slice101 & ~engine.slice10;
        // slice103 uses slice53 & ~slice29 and slice110 = slice45 & slice29; slice73 still holds
        // slice45 & ~slice29 & ~slice37, takes slice103 by XOR and is masked by slice61.
        engine.slice103 = engine.slice53 & ~engine.slice29;
        engine.slice103 = engine.slice110 ^ engine.slice103;
        engine.slice73 = engine.slice103 ^ engine.slice73;
        engine.slice73 = engine.slice61 & engine.slice73;
        engine.slice103 = engine.slice53 & engine.slice110;
        engine.slice103 = engine.slice78 ^ engine.slice103;
        // slice25 = slice53 & slice45 feeds slice91 through slice61 and slice70 and an OR with
        // slice7, so slice7=1 forces that part to 1; slice25 is then reused with slice37 and
        // slice64 and closes slice73.
        engine.slice25 = engine.slice53 & engine.slice45;
        engine.slice91 = engine.slice25 ^ engine.slice91;
        engine.slice91 = engine.slice61 & engine.slice91;
        engine.slice91 = engine.slice70 ^ engine.slice91;
        engine.slice91 = engine.slice7 | engine.slice91;
        engine.slice25 = engine.slice37 | engine.slice25;
        engine.slice25 = engine.slice64 ^ engine.slice25;
        engine.slice73 = engine.slice25 ^ engine.slice73;
        // slice95 becomes (slice53 & slice95) ^ slice29 and joins slice69, which then becomes
        // slice61 & ~slice69; slice145 takes slice53 by XOR, and slice95 is reused for the slice87
        // and slice91 terms that end in slice4.
        engine.slice95 = engine.slice53 & engine.slice95;
        engine.slice95 = engine.slice29 ^ engine.slice95;
        engine.slice69 = engine.slice95 ^ engine.slice69;
        engine.slice69 = engine.slice61 & ~engine.slice69;
        engine.slice145 = engine.slice145 ^ engine.slice53;
        engine.slice95 = engine.slice53 & ~engine.slice110;
        engine.slice95 = engine.slice143 ^ engine.slice95;
        engine.slice95 = engine.slice37 & ~engine.slice95;
        engine.slice95 = engine.slice103 ^ engine.slice95;
        engine.slice87 = engine.slice95 ^ engine.slice87;
        engine.slice91 = engine.slice87 ^ engine.slice91;
        engine.slice4 = engine.slice91 ^ engine.slice4;
        // The new slice4 pairs with slice26 and slice50: slice87 = slice4 & slice26, slice143 =
        // slice4 & ~slice26, and slice25 is first slice4 & ~slice143 (equal to slice4 & slice26),
        // then slice26 | slice4, then slice26 & ~slice4, each read by the terms after it before
        // the next reassignment.
        engine.slice91 = engine.slice12 & engine.slice4;
        engine.slice87 = engine.slice4 & engine.slice26;
        engine.slice95 = engine.slice50 & engine.slice87;
        engine.slice111 = engine.slice87 ^ engine.slice111;
        engine.slice143 = engine.slice4 & ~engine.slice26;
        engine.slice25 = engine.slice4 & ~engine.slice143;
        engine.slice64 = engine.slice50 & ~engine.slice25;
        engine.slice70 = engine.slice50 & ~engine.slice143;
        // slice17, slice142, slice123 and slice158 each start as slice50 & slice143; slice143 is
        // reassigned to slice26 ^ (slice50 & ~slice143) only after those reads.
        engine.slice17 = engine.slice50 & engine.slice143;
        engine.slice142 = engine.slice50 & engine.slice143;
        engine.slice123 = engine.slice50 & engine.slice143;
        engine.slice123 = engine.slice26 ^ engine.slice123;
        engine.slice95 = engine.slice143 ^ engine.slice95;
        engine.slice158 = engine.slice50 & engine.slice143;
        engine.slice143 = engine.slice50 & ~engine.slice143;
        engine.slice143 = engine.slice26 ^ engine.slice143;
        engine.slice18 = engine.slice50 & ~engine.slice4;
        engine.slice18 = engine.slice4 ^ engine.slice18;
        // slice140 = slice26 ^ slice4 feeds slice70, slice120, slice87, slice141 and slice128;
        // slice120 reads slice87 as slice4 & slice26 before slice87 is reused.
        engine.slice140 = engine.slice26 ^ engine.slice4;
        engine.slice70 = engine.slice140 ^ engine.slice70;
        engine.slice120 = engine.slice50 & ~engine.slice140;
        engine.slice120 = engine.slice87 ^ engine.slice120;
        engine.slice87 = engine.slice50 & engine.slice140;
        engine.slice87 = engine.slice25 ^ engine.slice87;
        engine.slice25 = engine.slice26 | engine.slice4;
        engine.slice158 = engine.slice25 ^ engine.slice158;
        engine.slice64 = engine.slice25 ^ engine.slice64;
        engine.slice141 = engine.slice50 & ~engine.slice4;
        engine.slice141 = engine.slice140 ^ engine.slice141;
        engine.slice79 = engine.slice50 & ~engine.slice4;
        engine.slice79 = engine.slice25 ^ engine.slice79;
        engine.slice25 = engine.slice26 & ~engine.slice4;
        engine.slice147 = engine.slice50 & engine.slice25;
        engine.slice142 = engine.slice25 ^ engine.slice142;
        // (slice26 & ~slice4) | slice4 reduces to slice26 | slice4; slice26=0, slice4=1 gives
        // 0|1=1.
        engine.slice137 = engine.slice25 | engine.slice4;
        engine.slice128 = engine.slice50 & engine.slice137;
        engine.slice128 = engine.slice140 ^ engine.slice128;
        engine.slice131 = engine.slice50 & engine.slice137;
        engine.slice131 = engine.slice26 ^ engine.slice131;
        // slice154 uses slice94, still slice29 & ~slice45, with slice78, slice37 and slice103,
        // joins slice69 and, after ~slice7 and the XOR with slice73, is folded into slice16.
        engine.slice154 = engine.slice53 & ~engine.slice94;
        engine.slice154 = engine.slice78 ^ engine.slice154;
        engine.slice154 = engine.slice37 | engine.slice154;
        engine.slice154 = engine.slice103 ^ engine.slice154;
        engine.slice69 = engine.slice154 ^ engine.slice69;
        engine.slice69 = engine.slice69 & ~engine.slice7;
        engine.slice69 = engine.slice73 ^ engine.slice69;
        engine.slice16 = engine.slice69 ^ engine.slice16;
        // From the new slice16 and slice32: slice32 ^ (slice16 & ~slice32) is slice16 | slice32,
        // slice73 = slice16 & ~slice32, slice154 = slice32 ^ slice16, slice103 = slice16 &
        // slice32. Trace slice16=1, slice32=0: slice69=1, slice73=1, slice154=1, slice103=0.
        engine.slice69 = engine.slice16 & ~engine.slice32;
        engine.slice69 = engine.slice32 ^ engine.slice69;
        engine.slice73 = engine.slice16 & ~engine.slice32;
        engine.slice154 = engine.slice32 ^ engine.slice16;
        engine.slice103 = engine.slice16 & engine.slice32;
        // slice94 is consumed as slice53 & ~slice94; slice77 is split into slice61 & ~slice77 and
        // slice61 & slice77, merged through slice118 and ~slice7, and folded into slice22.
        engine.slice94 = engine.slice53 & ~engine.slice94;
        engine.slice94 = engine.slice110 ^ engine.slice94;
        engine.slice77 = engine.slice94 ^ engine.slice77;
        engine.slice94 = engine.slice61 & ~engine.slice77;
        engine.slice94 = engine.slice118 ^ engine.slice94;
        engine.slice77 = engine.slice61 & engine.slice77;
        engine.slice118 = engine.slice45 ^ engine.slice53;
        engine.slice118 = engine.slice118 & ~engine.slice37;
        engine.slice118 = engine.slice145 ^ engine.slice118;
        engine.slice77 = engine.slice118 ^ engine.slice77;
        engine.slice77 = engine.slice77 & ~engine.slice7;
        engine.slice77 = engine.slice94 ^ engine.slice77;
        engine.slice22 = engine.slice77 ^ engine.slice22;
        // From the new slice22 and slice60: slice77 = slice60 | slice22, slice94 = slice22 &
        // ~slice60 ORed with slice30, slice118 = slice22 & slice60, slice78 = slice60 & ~slice22,
        // slice82 = slice22 ^ slice60. Trace slice22=1, slice60=1: slice118=1, slice78=0,
        // slice82=0.
        engine.slice77 = engine.slice60 | engine.slice22;
        engine.slice48 = engine.slice77 ^ engine.slice48;
        engine.slice94 = engine.slice77 & ~engine.slice60;
        engine.slice94 = engine.slice30 | engine.slice94;
        engine.slice118 = engine.slice22 & engine.slice60;
        engine.slice145 = engine.slice30 | engine.slice118;
        engine.slice145 = engine.slice77 ^ engine.slice145;
        engine.slice110 = engine.slice30 | engine.slice118;
        engine.slice78 = engine.slice60 & ~engine.slice118;
        engine.slice132 = engine.slice78 ^ engine.slice30;
        // slice68, still slice60 & ~slice30, takes slice22 by XOR; slice81, slice102, slice110,
        // slice56, slice119 and slice77 combine these slice22/slice60 forms with slice30.
        engine.slice68 = engine.slice22 ^ engine.slice68;
        engine.slice82 = engine.slice22 ^ engine.slice60;
        engine.slice81 = engine.slice30 | engine.slice82;
        engine.slice81 = engine.slice118 ^ engine.slice81;
        engine.slice102 = engine.slice82 & ~engine.slice30;
        engine.slice102 = engine.slice77 ^ engine.slice102;
        engine.slice77 = engine.slice22 & ~engine.slice60;
        engine.slice110 = engine.slice77 ^ engine.slice110;
        // slice56, slice119 and the recomputed slice77 all equal (slice22 & ~slice60) & ~slice30
        // when formed; slice77 then takes slice82 by XOR.
        engine.slice56 = engine.slice77 & ~engine.slice30;
        engine.slice56 = engine.slice60 ^ engine.slice56;
        engine.slice119 = engine.slice77 & ~engine.slice30;
        engine.slice77 = engine.slice77 & ~engine.slice30;
        engine.slice77 = engine.slice82 ^ engine.slice77;
        // slice88 takes slice146 from the slice12 section, is ORed with slice28 and XORed with
        // slice80; the next pair gives slice129 where slice58 is 0 and slice129 ^ ~slice88 where
        // it is 1, read before slice58 itself is reassigned further down.
        engine.slice88 = engine.slice146 ^ engine.slice88;
        engine.slice88 = engine.slice28 | engine.slice88;
        engine.slice88 = engine.slice80 ^ engine.slice88;
        engine.slice80 = engine.slice58 & ~engine.slice88;
        engine.slice80 = engine.slice129 ^ engine.slice80;
        engine.slice49 = engine.slice80 ^ engine.slice49;
        // The new slice49 is ORed into or masked against slice138, slice72, slice150, slice144,
        // slice74, slice155, slice13 and slice151, all left pending in the slice96 section;
        // slice134 then ORs or masks several of them.
        engine.slice138 = engine.slice49 | engine.slice138;
        engine.slice138 = engine.slice99 ^ engine.slice138;
        engine.slice138 = engine.slice134 | engine.slice138;
        engine.slice72 = engine.slice49 | engine.slice72;
        engine.slice72 = engine.slice127 ^ engine.slice72;
        engine.slice150 = engine.slice49 | engine.slice150;
        engine.slice150 = engine.slice66 ^ engine.slice150;
        engine.slice150 = engine.slice150 & ~engine.slice134;
        engine.slice144 = engine.slice144 & ~engine.slice49;
        engine.slice144 = engine.slice100 ^ engine.slice144;
        engine.slice74 = engine.slice49 | engine.slice74;
        engine.slice74 = engine.slice106 ^ engine.slice74;
        engine.slice74 = engine.slice134 | engine.slice74;
        engine.slice74 = engine.slice144 ^ engine.slice74;
        // slice14 absorbs the slice74/slice144 word, and slice74 and slice144 are reused at once
        // as slice14 | slice30 and slice1 & ~slice14, with slice1 still slice30 | slice60.
        engine.slice14 = engine.slice74 ^ engine.slice14;
        engine.slice74 = engine.slice14 | engine.slice30;
        engine.slice144 = engine.slice1 & ~engine.slice14;
        engine.slice155 = engine.slice49 | engine.slice155;
        engine.slice155 = engine.slice163 ^ engine.slice155;
        engine.slice138 = engine.slice155 ^ engine.slice138;
        // This is slice0's first update, so every earlier read used its starting value. The new
        // slice0 splits slice54 into slice54 & ~slice0 (slice155, slice163, slice66, slice127,
        // slice99) and slice54 & slice0 (slice106, slice100).
        engine.slice0 = engine.slice138 ^ engine.slice0;
        // slice138 = slice8 & ~(slice32 & ~slice0); slice8=1, slice32=1, slice0=0 gives inner 1
        // and result 0.
        engine.slice138 = engine.slice32 & ~engine.slice0;
        engine.slice138 = engine.slice8 & ~engine.slice138;
        engine.slice155 = engine.slice54 & ~engine.slice0;
        engine.slice163 = engine.slice54 & ~engine.slice0;
        engine.slice106 = engine.slice54 & engine.slice0;
        engine.slice100 = engine.slice54 & engine.slice0;
        engine.slice100 = engine.slice30 & ~engine.slice100;
        engine.slice66 = engine.slice54 & ~engine.slice0;
        // slice73 and slice154 from the slice16/slice32 step are masked by slice0 (AND and
        // AND-NOT), while slice100 and slice127 are further masked by slice30.
        engine.slice73 = engine.slice0 & engine.slice73;
        engine.slice154 = engine.slice154 & ~engine.slice0;
        engine.slice127 = engine.slice54 & ~engine.slice0;
        engine.slice127 = engine.slice127 & engine.slice30;
        engine.slice99 = engine.slice54 & ~engine.slice0;
        // slice13, still slice137 ^ slice13 from the slice96 section, is cleared where slice49 is
        // 1, XORed with slice153, ORed with slice134 and combined with slice72 before being folded
        // into slice36.
        engine.slice13 = engine.slice13 & ~engine.slice49;
        engine.slice13 = engine.slice153 ^ engine.slice13;
        engine.slice13 = engine.slice134 | engine.slice13;
        engine.slice13 = engine.slice72 ^ engine.slice13;
        engine.slice36 = engine.slice13 ^ engine.slice36;
        // slice151 and slice150, pending from the slice96 section, are combined with slice126 and
        // folded into slice105; the new slice105 pairs with the slice26/slice34 words (slice160,
        // slice114, slice92, slice86, slice162) under slice2 and slice10 masks.
        engine.slice151 = engine.slice151 & ~engine.slice49;
        engine.slice151 = engine.slice126 ^ engine.slice151;
        engine.slice150 = engine.slice151 ^ engine.slice150;
        engine.slice105 = engine.slice150 ^ engine.slice105;
        // slice150 = slice105 & slice160 & ~slice2 and slice151 = slice2 | (slice160 ^ slice105)
        // are formed first; slice2=1 always clears slice150 and always sets slice151 at these two
        // steps.
        engine.slice150 = engine.slice105 & engine.slice160;
        engine.slice150 = engine.slice150 & ~engine.slice2;
        engine.slice151 = engine.slice160 ^ engine.slice105;
        engine.slice151 = engine.slice2 | engine.slice151;
        // slice33 is still slice34 & slice26, so slice33 ^ (slice105 & slice34) is slice34 &
        // ~slice26 where slice105 is 1 and slice34 & slice26 where slice105 is 0.
        engine.slice126 = engine.slice105 & engine.slice34;
        engine.slice126 = engine.slice33 ^ engine.slice126;
        engine.slice33 = engine.slice126 & ~engine.slice2;
        // slice13 is rebuilt from slice105 & slice114, ORed with slice2 and later XORed with
        // slice150; slice72 = slice86 ^ (slice105 & ~slice92) goes into slice112 before the
        // slice10 mask and the XOR with slice150.
        engine.slice13 = engine.slice105 & engine.slice114;
        engine.slice13 = engine.slice2 | engine.slice13;
        engine.slice72 = engine.slice105 & ~engine.slice92;
        engine.slice72 = engine.slice86 ^ engine.slice72;
        engine.slice112 = engine.slice72 ^ engine.slice112;
        engine.slice112 = engine.slice112 & ~engine.slice10;
        engine.slice112 = engine.slice150 ^ engine.slice112;
        engine.slice150 = engine.slice105 & ~engine.slice34;
        engine.slice150 = engine.slice86 ^ engine.slice150;
        engine.slice13 = engine.slice150 ^ engine.slice13;
        // slice34 ^ (slice105 & slice34) equals slice34 & ~slice105, then ORed with slice2;
        // slice34=1, slice105=1 gives 0 before the OR.
        engine.slice150 = engine.slice105 & engine.slice34;
        engine.slice150 = engine.slice34 ^ engine.slice150;
        engine.slice150 = engine.slice2 | engine.slice150;
        // slice162 (slice34 & ~slice26) is masked by slice105 and XORed into slice151, which is
        // then ORed with slice10; slice162 is reused for a chain masked by ~slice10 and closed
        // with slice13.
        engine.slice162 = engine.slice105 & engine.slice162;
        engine.slice151 = engine.slice162 ^ engine.slice151;
        engine.slice151 = engine.slice151 | engine.slice10;
        engine.slice162 = engine.slice105 & engine.slice34;
        engine.slice162 = engine.slice160 ^ engine.slice162;
        engine.slice162 = engine.slice162 & ~engine.slice2;
        engine.slice162 = engine.slice126 ^ engine.slice162;
        engine.slice162 = engine.slice162 & ~engine.slice10;
        engine.slice162 = engine.slice13 ^ engine.slice162;
        // slice13 becomes slice10 & (slice2 | slice105); slice126, slice153 and slice80 are
        // rebuilt from slice105 & ~slice86 and slice105 & ~slice34 with slice2 ORs.
        engine.slice13 = engine.slice2 | engine.slice105;
        engine.slice13 = engine.slice10 & engine.slice13;
        engine.slice126 = engine.slice105 & ~engine.slice86;
        engine.slice126 = engine.slice34 ^ engine.slice126;
        engine.slice153 = engine.slice2 | engine.slice126;
        engine.slice80 = engine.slice105 & ~engine.slice34;
        engine.slice80 = engine.slice2 | engine.slice80;
        engine.slice80 = engine.slice126 ^ engine.slice80;
        // slice92, still slice26 | slice34, becomes slice160 ^ (slice105 & ~slice92); slice126
        // runs through slice26, slice2 and slice72 into slice101, then is reused as slice86 ^
        // (slice105 & ~slice26) for slice150, slice13 and slice33.
        engine.slice92 = engine.slice105 & ~engine.slice92;
        engine.slice92 = engine.slice160 ^ engine.slice92;
        engine.slice126 = engine.slice105 & engine.slice160;
        engine.slice126 = engine.slice26 ^ engine.slice126;
        engine.slice126 = engine.slice2 | engine.slice126;
        engine.slice126 = engine.slice72 ^ engine.slice126;
        engine.slice101 = engine.slice126 ^ engine.slice101;
        engine.slice126 = engine.slice105 & ~engine.slice26;
        engine.slice126 = engine.slice86 ^ engine.slice126;
        // slice150 ORed with slice10 and XORed with slice80 is the value slice33 later combines
        // under slice135; slice33 itself is ORed with slice10 and XORed with slice92 here.
        engine.slice150 = engine.slice126 ^ engine.slice150;
        engine.slice13 = engine.slice150 ^ engine.slice13;
        engine.slice150 = engine.slice10 | engine.slice150;
        engine.slice150 = engine.slice80 ^ engine.slice150;
        engine.slice33 = engine.slice126 ^ engine.slice33;
        engine.slice33 = engine.slice33 | engine.slice10;
        engine.slice33 = engine.slice92 ^ engine.slice33;
        // slice92 is rebuilt as (slice34 ^ (slice105 & ~slice160)) & ~slice2 for slice151;
        // slice114, still slice26 | slice34, is masked by slice105, XORed with slice160 and
        // slice153, and ends in slice164 with the slice10 term.
        engine.slice92 = engine.slice105 & ~engine.slice160;
        engine.slice92 = engine.slice34 ^ engine.slice92;
        engine.slice92 = engine.slice92 & ~engine.slice2;
        engine.slice151 = engine.slice92 ^ engine.slice151;
        engine.slice114 = engine.slice105 & engine.slice114;
        engine.slice114 = engine.slice160 ^ engine.slice114;
        engine.slice153 = engine.slice114 ^ engine.slice153;
        engine.slice164 = engine.slice153 ^ engine.slice164;
        // slice58 still holds its starting value here; slice88 & ~slice58 mirrors the earlier
        // slice58 & ~slice88, and after the XOR with slice129 it is folded into slice35, which
        // drives the rest of the method.
        engine.slice58 = engine.slice88 & ~engine.slice58;
        engine.slice58 = engine.slice129 ^ engine.slice58;
        engine.slice35 = engine.slice58 ^ engine.slice35;
        // slice161 is ORed with slice35, XORed with slice133 and masked by slice43; slice65,
        // slice75, slice157 and slice76 likewise take slice35 by OR or AND-NOT before being closed
        // with a partner from the slice51 section.
        engine.slice161 = engine.slice35 | engine.slice161;
        engine.slice161 = engine.slice133 ^ engine.slice161;
        engine.slice161 = engine.slice161 & engine.slice43;
        engine.slice65 = engine.slice65 & ~engine.slice35;
        engine.slice65 = engine.slice108 ^ engine.slice65;
        engine.slice75 = engine.slice35 | engine.slice75;
        engine.slice75 = engine.slice97 ^ engine.slice75;
        // slice97 = slice19 & ~slice35 makes slice108 = slice19 & ~slice97 equal to slice19 &
        // slice35; slice19=1, slice35=1 gives slice97=0 and slice108=1. slice58 and slice108 then
        // both take slice27 | slice108.
        engine.slice97 = engine.slice19 & ~engine.slice35;
        engine.slice108 = engine.slice19 & ~engine.slice97;
        engine.slice133 = engine.slice3 | engine.slice108;
        engine.slice58 = engine.slice27 | engine.slice108;
        engine.slice108 = engine.slice27 | engine.slice108;
        engine.slice108 = engine.slice57 & engine.slice108;
        engine.slice129 = engine.slice97 & ~engine.slice27;
        engine.slice129 = engine.slice97 ^ engine.slice129;
        engine.slice129 = engine.slice57 & engine.slice129;
        engine.slice157 = engine.slice157 & ~engine.slice35;
        engine.slice157 = engine.slice152 ^ engine.slice157;
        // slice161 absorbs slice157 and is folded into slice6; this is slice6's first update, so
        // all earlier slice6 masks used its starting value.
        engine.slice161 = engine.slice157 ^ engine.slice161;
        engine.slice6 = engine.slice161 ^ engine.slice6;
        // slice122 ^ (slice6 | slice122) equals slice6 & ~slice122 and is masked by slice60 into
        // both slice157 and slice161; slice152 = slice52 & ~(slice60 & ~slice6), and slice88 =
        // slice6 | slice122 gives slice153 = slice88 & ~slice60 before becoming slice60 | slice88.
        engine.slice161 = engine.slice6 | engine.slice122;
        engine.slice161 = engine.slice122 ^ engine.slice161;
        engine.slice157 = engine.slice161 & engine.slice60;
        engine.slice161 = engine.slice161 & engine.slice60;
        engine.slice152 = engine.slice60 & ~engine.slice6;
        engine.slice152 = engine.slice52 & ~engine.slice152;
        engine.slice88 = engine.slice6 | engine.slice122;
        engine.slice153 = engine.slice88 & ~engine.slice60;
        engine.slice88 = engine.slice60 | engine.slice88;
        // slice114 and slice160 are rebuilt from slice35, slice27, slice19 and slice57, pass
        // through slice3 and slice129, and slice160 ends cleared wherever slice11 is 1.
        engine.slice114 = engine.slice35 ^ engine.slice27;
        engine.slice114 = engine.slice57 & engine.slice114;
        engine.slice160 = engine.slice35 & ~engine.slice27;
        engine.slice160 = engine.slice19 ^ engine.slice160;
        engine.slice160 = engine.slice57 & ~engine.slice160;
        engine.slice160 = engine.slice19 ^ engine.slice160;
        engine.slice160 = engine.slice3 | engine.slice160;
        engine.slice160 = engine.slice129 ^ engine.slice160;
        engine.slice160 = engine.slice160 & ~engine.slice11;
        // slice130, holding slice121 | slice157 plus the slice136 term, is ORed with slice35 and
        // XORed with slice59, then taken as slice43 & ~slice130 and XORed with slice65 before
        // reaching slice135.
        engine.slice130 = engine.slice35 | engine.slice130;
        engine.slice130 = engine.slice59 ^ engine.slice130;
        engine.slice130 = engine.slice43 & ~engine.slice130;
        engine.slice130 = engine.slice65 ^ engine.slice130;
        engine.slice135 = engine.slice130 ^ engine.slice135;
        // The new slice135 gates slice151, slice101 and slice125 by AND-NOT and slice112 and
        // slice33 by OR. Where slice135 is 1, slice151 and slice101 drop their own term, so
        // slice39 receives slice13 and slice45 receives slice164 in that lane.
        engine.slice151 = engine.slice151 & ~engine.slice135;
        engine.slice151 = engine.slice13 ^ engine.slice151;
        engine.slice39 = engine.slice151 ^ engine.slice39;
        engine.slice101 = engine.slice101 & ~engine.slice135;
        engine.slice101 = engine.slice164 ^ engine.slice101;
        engine.slice45 = engine.slice101 ^ engine.slice45;
        // slice101 is reused as slice2 & ~slice135; slice112 and slice33 OR slice135 in, so
        // slice135=1 sets them to 1 before the XORs with slice162 and slice150, and slice33 then
        // also takes slice43.
        engine.slice101 = engine.slice2 & ~engine.slice135;
        engine.slice112 = engine.slice135 | engine.slice112;
        engine.slice112 = engine.slice162 ^ engine.slice112;
        engine.slice134 = engine.slice112 ^ engine.slice134;
        engine.slice33 = engine.slice135 | engine.slice33;
        engine.slice33 = engine.slice150 ^ engine.slice33;
        engine.slice33 = engine.slice33 ^ engine.slice43;
        engine.slice125 = engine.slice125 & ~engine.slice135;
        // slice76 is ORed with slice35, XORed with slice107 and masked by slice43; slice107 is
        // then reused as slice35 ^ slice19 and folded into slice159, which gives slice150 by XOR
        // with slice57 and then slice57 | slice159.
        engine.slice76 = engine.slice35 | engine.slice76;
        engine.slice76 = engine.slice107 ^ engine.slice76;
        engine.slice76 = engine.slice76 & engine.slice43;
        engine.slice107 = engine.slice35 ^ engine.slice19;
        engine.slice159 = engine.slice107 ^ engine.slice159;
        engine.slice150 = engine.slice159 ^ engine.slice57;
        engine.slice159 = engine.slice57 | engine.slice159;
        // slice112 = slice35 & ~slice19 is the base for slice162, slice93, slice164, slice151 and
        // slice58; slice164 and slice151 start equal as slice112 & ~slice27, and slice151 then
        // takes slice97, still slice19 & ~slice35.
        engine.slice112 = engine.slice35 & ~engine.slice19;
        engine.slice162 = engine.slice112 ^ engine.slice27;
        engine.slice162 = engine.slice162 ^ engine.slice57;
        engine.slice93 = engine.slice112 ^ engine.slice93;
        engine.slice108 = engine.slice93 ^ engine.slice108;
        engine.slice108 = engine.slice108 & ~engine.slice3;
        engine.slice164 = engine.slice112 & ~engine.slice27;
        engine.slice151 = engine.slice112 & ~engine.slice27;
        engine.slice151 = engine.slice97 ^ engine.slice151;
        // slice58, holding slice27 | (slice19 & slice35), takes slice112 and is split on slice57:
        // slice57 & ~slice58 closes slice13 and then slice108 after its ~slice3 mask, while
        // slice57 & slice58 stays in slice58.
        engine.slice58 = engine.slice112 ^ engine.slice58;
        engine.slice13 = engine.slice57 & ~engine.slice58;
        engine.slice13 = engine.slice151 ^ engine.slice13;
        engine.slice108 = engine.slice13 ^ engine.slice108;
        engine.slice58 = engine.slice57 & engine.slice58;
        // slice13 is rebuilt twice from slice35 & ~slice27, first XORed with slice97 and merged
        // into slice114 under ~slice3, then kept only where slice57 is 0. The last steps form
        // slice151 = slice97 ^ (slice27 | slice35) and slice130 = slice151 | slice57, so slice57=1
        // sets that lane of slice130.
        engine.slice13 = engine.slice35 & ~engine.slice27;
        engine.slice13 = engine.slice97 ^ engine.slice13;
        engine.slice114 = engine.slice13 ^ engine.slice114;
        engine.slice114 = engine.slice114 & ~engine.slice3;
        engine.slice13 = engine.slice35 & ~engine.slice27;
        engine.slice13 = engine.slice57 & ~engine.slice13;
        engine.slice151 = engine.slice27 | engine.slice35;
        engine.slice151 = engine.slice97 ^ engine.slice151;
        engine.slice130 = engine.slice151 | engine.slice57;
    }
}
