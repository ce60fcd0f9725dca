/*
 * Updates a shared LaneState in place by running one fixed, branch-free boolean circuit over its
 * lane fields, built only from AND, OR, XOR and NOT. The constructor binds one LaneState, and each
 * call to transform reads and overwrites many of its lanes in one long straight-line sequence.
 * Because no lane is shifted or added, every bit position of a lane goes through the same circuit
 * independently of the other bit positions. The circuit repeatedly folds a freshly built
 * expression into one lane with XOR, then uses that lane to gate a batch of products that later
 * steps consume. Results are visible only through the lane fields of the bound LaneState.
 */
package unnamed;

/**
 * Has no loops or branches and no state besides the LaneState reference, so every call does the
 * same fixed work and writes the same set of lanes whatever their values are.
 */
final class StateTransform implements ByteTransform {
	/**
	 * This is the caller's object, not a copy, so lanes changed here are seen by any other code
	 * holding the same LaneState, and lanes changed elsewhere between calls feed the next call.
	 */
	private final LaneState state;

	/**
	 * No null check is made here; a null state shows up as a NullPointerException on the first
	 * lane access inside transform, not at construction.
	 */
	StateTransform(final LaneState state) {
		this.state = state;
	}

	// Bit-sliced mixing step over the shared lane state; neither byte array is read or written.
	@Override
	public final void transform(final byte[] input, final byte[] output) {
		// The XOR into lane162 matters only through the next line, because lane162 is overwritten
		// right after that. Per bit: lane30=1, lane162=1, lane48=0 gives lane162=1, then
		// lane30=1^1=0.
		this.state.lane162 ^= this.state.lane48;
		this.state.lane30 ^= this.state.lane162;
		// lane162 and lane67 start as identical copies of lane30 & lane46, and lane101 and lane131
		// as copies of lane30 & ~lane46. They are separate lanes because each is changed
		// differently later, for example lane67 with lane43 and lane54 and lane131 with lane38.
		this.state.lane162 = this.state.lane30 & this.state.lane46;
		this.state.lane67 = this.state.lane30 & this.state.lane46;
		this.state.lane101 = this.state.lane30 & ~this.state.lane46;
		this.state.lane131 = this.state.lane30 & ~this.state.lane46;
		// lane111 is a scratch lane. This product of lane96 and lane115 feeds lane104 and lane146
		// before lane111 is masked and rewritten, so moving these statements changes the results.
		this.state.lane111 = this.state.lane96 & this.state.lane115;
		// lane104 is built by alternating XOR mixing with masking (AND NOT, OR) and is then XORed
		// into lane26. The updated lane26 gates the products that follow.
		this.state.lane104 = this.state.lane111 & this.state.lane134;
		this.state.lane104 ^= this.state.lane102;
		this.state.lane104 &= ~this.state.lane9;
		this.state.lane104 ^= this.state.lane116;
		this.state.lane104 |= this.state.lane63;
		this.state.lane104 ^= this.state.lane48;
		this.state.lane26 ^= this.state.lane104;
		// lane104 and lane48 are recomputed from the updated lane26, so their earlier contents are
		// no longer used. The terms below give the AND, XOR and OR of lane26 and lane4, plus both
		// one-sided differences.
		this.state.lane104 = this.state.lane26 & this.state.lane4;
		this.state.lane48 = this.state.lane26 ^ this.state.lane4;
		this.state.lane116 = this.state.lane34 | this.state.lane48;
		this.state.lane102 = this.state.lane4 | this.state.lane26;
		this.state.lane125 = this.state.lane26 & ~this.state.lane4;
		// lane4 | (lane26 & ~lane4) equals lane4 | lane26, so lane143 holds the same bits as
		// lane102 here. Check: lane4=0, lane26=1 gives 0|1=1 for both.
		this.state.lane143 = this.state.lane4 | this.state.lane125;
		this.state.lane80 = this.state.lane4 & ~this.state.lane26;
		this.state.lane161 = this.state.lane34 | this.state.lane80;
		// lane4 & ~(lane4 & ~lane26) reduces to lane4 & lane26, so lane126 becomes lane34 | (lane4
		// & lane26). Example: lane4=1, lane26=0 gives lane80=1 and lane58=0.
		this.state.lane58 = this.state.lane4 & ~this.state.lane80;
		this.state.lane126 = this.state.lane34 | this.state.lane58;
		// lane111 still holds lane96 & lane115 at this point. It moves forward by XOR through
		// lane146 and lane148 into lane106, so one product reaches three lanes.
		this.state.lane146 ^= this.state.lane111;
		this.state.lane148 ^= this.state.lane146;
		this.state.lane106 ^= this.state.lane148;
		// lane111 is now reused. It is masked by lane89 and mixed with the old lane11, and only
		// then is lane11 overwritten from it. Swapping these steps would feed the new lane11 into
		// itself.
		this.state.lane111 &= ~this.state.lane89;
		this.state.lane111 ^= this.state.lane11;
		this.state.lane11 = this.state.lane134 & ~this.state.lane111;
		this.state.lane11 ^= this.state.lane157;
		// The new lane11 travels through a chain of XORs. lane97 becomes lane97^lane11, then
		// lane64 becomes lane64^lane97^lane11, and lane12 ends up with all four mixed in.
		this.state.lane97 ^= this.state.lane11;
		this.state.lane64 ^= this.state.lane97;
		this.state.lane12 ^= this.state.lane64;
		this.state.lane151 ^= this.state.lane111;
		this.state.lane151 |= this.state.lane63;
		// lane151 gathers lane111, lane63 and lane106 and is XORed into lane40. The four products
		// of lane135 with lane40 and ~lane40 that follow come in identical pairs (lane151/lane106
		// and lane111/lane64) that are changed separately later.
		this.state.lane151 ^= this.state.lane106;
		this.state.lane40 ^= this.state.lane151;
		this.state.lane151 = this.state.lane135 & this.state.lane40;
		this.state.lane106 = this.state.lane135 & this.state.lane40;
		this.state.lane111 = this.state.lane135 & ~this.state.lane40;
		this.state.lane64 = this.state.lane135 & ~this.state.lane40;
		this.state.lane153 ^= this.state.lane73;
		this.state.lane27 ^= this.state.lane153;
		// OR followed by XOR with the same lane clears those bits: (a | b) ^ b equals a & ~b.
		// Example: lane6=1, lane44=1 gives 1 and then 0; lane6=1, lane44=0 stays 1.
		this.state.lane6 |= this.state.lane44;
		this.state.lane6 ^= this.state.lane44;
		// The cleared lane6 is carried through lane88 into lane152, which is masked by the current
		// lane36 and mixed with lane27 before being XORed into lane23. lane23 then gates the long
		// block below.
		this.state.lane88 ^= this.state.lane6;
		this.state.lane152 ^= this.state.lane88;
		this.state.lane152 &= ~this.state.lane36;
		this.state.lane152 ^= this.state.lane27;
		this.state.lane23 ^= this.state.lane152;
		this.state.lane152 = this.state.lane23 & this.state.lane114;
		this.state.lane152 ^= this.state.lane31;
		// (lane23 & lane61) ^ lane61 equals lane61 & ~lane23: where lane23 is 1 the two terms
		// cancel, and where it is 0 lane61 passes through. The result is then masked by lane7,
		// mixed with lane103 and ORed with lane15.
		this.state.lane27 = this.state.lane23 & this.state.lane61;
		this.state.lane27 ^= this.state.lane61;
		this.state.lane27 &= ~this.state.lane7;
		this.state.lane27 ^= this.state.lane103;
		this.state.lane27 |= this.state.lane15;
		this.state.lane88 = this.state.lane23 & this.state.lane103;
		this.state.lane88 ^= this.state.lane164;
		// Same shape as lane27 above: (lane23 & lane109) ^ lane109 equals lane109 & ~lane23, which
		// is then mixed with lane7.
		this.state.lane153 = this.state.lane23 & this.state.lane109;
		this.state.lane153 ^= this.state.lane109;
		this.state.lane153 ^= this.state.lane7;
		// lane27 is finished by XORing in this lane153 term. lane153 is reused for a different
		// expression right after, so this line must stay ahead of that rewrite.
		this.state.lane27 ^= this.state.lane153;
		this.state.lane153 = this.state.lane23 & ~this.state.lane103;
		this.state.lane153 ^= this.state.lane72;
		this.state.lane153 ^= this.state.lane7;
		// lane139 absorbs one lane23-derived term. The lane81 result below mixes it in on its way
		// into lane122.
		this.state.lane139 ^= this.state.lane153;
		this.state.lane153 = this.state.lane23 & ~this.state.lane31;
		this.state.lane153 ^= this.state.lane103;
		this.state.lane73 = this.state.lane23 & ~this.state.lane61;
		this.state.lane73 ^= this.state.lane164;
		// lane97 is built twice in a row from different lane23 products. The first version goes
		// into lane137, which is then ORed with lane39, and the second goes into lane81.
		this.state.lane97 = this.state.lane23 & ~this.state.lane72;
		this.state.lane97 ^= this.state.lane28;
		this.state.lane97 &= this.state.lane7;
		this.state.lane97 ^= this.state.lane114;
		this.state.lane137 ^= this.state.lane97;
		this.state.lane137 |= this.state.lane39;
		this.state.lane97 = this.state.lane23 & this.state.lane61;
		this.state.lane97 ^= this.state.lane72;
		this.state.lane97 &= ~this.state.lane7;
		this.state.lane97 ^= this.state.lane88;
		this.state.lane81 ^= this.state.lane97;
		this.state.lane81 &= ~this.state.lane39;
		this.state.lane81 ^= this.state.lane139;
		// lane122 receives the combined lane81. The block after it derives many scratch lanes from
		// lane122, lane56, lane108 and lane18, and most of them are used only after lane36 has
		// been updated further down.
		this.state.lane122 ^= this.state.lane81;
		this.state.lane81 = this.state.lane56 & ~this.state.lane122;
		this.state.lane139 = this.state.lane108 & ~this.state.lane122;
		// lane97 and lane88 start equal to lane56 & lane139, where lane139 = lane108 & ~lane122.
		// lane88 is then altered by lane11 and lane97 by lane100.
		this.state.lane97 = this.state.lane56 & this.state.lane139;
		this.state.lane88 = this.state.lane56 & this.state.lane139;
		this.state.lane72 = this.state.lane18 & ~this.state.lane122;
		// lane114 first holds lane122 & ~lane108 so that lane120 can absorb it. It is then
		// narrowed to lane56 & that value and mixed with lane108.
		this.state.lane114 = this.state.lane122 & ~this.state.lane108;
		this.state.lane120 ^= this.state.lane114;
		this.state.lane114 = this.state.lane56 & this.state.lane114;
		this.state.lane114 ^= this.state.lane108;
		this.state.lane28 = this.state.lane122 & this.state.lane20;
		// lane11 is overwritten with lane122 ^ lane108. Its earlier value has already been used up
		// by the lane97 chain above.
		this.state.lane11 = this.state.lane122 ^ this.state.lane108;
		this.state.lane157 = this.state.lane11 ^ this.state.lane56;
		this.state.lane148 = this.state.lane56 & this.state.lane11;
		this.state.lane148 ^= this.state.lane122;
		this.state.lane88 ^= this.state.lane11;
		// (lane56 & lane11) ^ lane11 equals lane11 & ~lane56. Example: lane56=1, lane11=1 gives
		// 1^1=0.
		this.state.lane146 = this.state.lane56 & this.state.lane11;
		this.state.lane146 ^= this.state.lane11;
		this.state.lane118 = this.state.lane56 & ~this.state.lane11;
		// lane117 and lane139 share the base lane56 & lane122 but differ in what is XORed in.
		// lane117 takes the old lane139, so these two assignments must stay in this order.
		this.state.lane117 = this.state.lane56 & this.state.lane122;
		this.state.lane117 ^= this.state.lane139;
		this.state.lane139 = this.state.lane56 & this.state.lane122;
		this.state.lane139 ^= this.state.lane11;
		this.state.lane100 = this.state.lane108 | this.state.lane122;
		this.state.lane118 ^= this.state.lane100;
		this.state.lane97 ^= this.state.lane100;
		// Since lane100 = lane108 | lane122, lane100 & ~lane108 equals lane122 & ~lane108. lane74
		// therefore becomes lane56 & ~(lane122 & ~lane108), mixed with lane11 next.
		this.state.lane74 = this.state.lane100 & ~this.state.lane108;
		this.state.lane74 = this.state.lane56 & ~this.state.lane74;
		this.state.lane74 ^= this.state.lane11;
		// lane11 is rewritten again, to lane122 & lane18. Its lane122 ^ lane108 value has already
		// fed lane157, lane148, lane88, lane146, lane118, lane139 and lane74.
		this.state.lane11 = this.state.lane122 & this.state.lane18;
		this.state.lane94 = this.state.lane56 & this.state.lane122;
		this.state.lane66 = this.state.lane122 & this.state.lane108;
		this.state.lane87 = this.state.lane56 & ~this.state.lane66;
		this.state.lane87 ^= this.state.lane66;
		this.state.lane128 = this.state.lane108 & ~this.state.lane66;
		this.state.lane81 ^= this.state.lane128;
		// lane95 and lane25 are equal copies of lane56 & lane66. lane25 is mixed with lane122
		// here, while lane95 is changed only once lane36 is known.
		this.state.lane95 = this.state.lane56 & this.state.lane66;
		this.state.lane25 = this.state.lane56 & this.state.lane66;
		this.state.lane25 ^= this.state.lane122;
		this.state.lane76 = this.state.lane23 & ~this.state.lane109;
		this.state.lane76 ^= this.state.lane103;
		// After lane164 is XORed with lane23 it is used three ways. It is ORed with lane7 for
		// lane69 and for lane152, and masked by ~lane7 for its own update.
		this.state.lane164 ^= this.state.lane23;
		this.state.lane69 = this.state.lane164 | this.state.lane7;
		this.state.lane69 ^= this.state.lane152;
		this.state.lane152 = this.state.lane164 | this.state.lane7;
		this.state.lane152 ^= this.state.lane76;
		this.state.lane152 |= this.state.lane15;
		this.state.lane164 &= ~this.state.lane7;
		this.state.lane164 ^= this.state.lane73;
		this.state.lane164 |= this.state.lane15;
		this.state.lane164 ^= this.state.lane69;
		this.state.lane69 = this.state.lane23 & ~this.state.lane103;
		this.state.lane69 ^= this.state.lane109;
		this.state.lane69 &= ~this.state.lane7;
		this.state.lane69 ^= this.state.lane153;
		this.state.lane152 ^= this.state.lane69;
		this.state.lane152 &= ~this.state.lane39;
		this.state.lane152 ^= this.state.lane164;
		// lane54 absorbs the combined result. lane152 and lane164 are recomputed from lane54
		// immediately, so their previous values are not needed after this point.
		this.state.lane54 ^= this.state.lane152;
		this.state.lane152 = this.state.lane54 | this.state.lane30;
		this.state.lane164 = this.state.lane54 & ~this.state.lane46;
		this.state.lane69 = this.state.lane23 & ~this.state.lane103;
		this.state.lane69 &= ~this.state.lane7;
		this.state.lane69 ^= this.state.lane73;
		// lane69 is XORed into lane141, which goes into lane137, which goes into lane50. lane50
		// then gates the lane26 and lane4 terms prepared at the start.
		this.state.lane141 ^= this.state.lane69;
		this.state.lane137 ^= this.state.lane141;
		this.state.lane50 ^= this.state.lane137;
		this.state.lane137 = this.state.lane50 | this.state.lane26;
		this.state.lane137 ^= this.state.lane143;
		this.state.lane141 = this.state.lane34 & ~this.state.lane137;
		this.state.lane137 &= ~this.state.lane34;
		this.state.lane69 = this.state.lane125 & ~this.state.lane50;
		this.state.lane69 ^= this.state.lane104;
		this.state.lane69 &= ~this.state.lane34;
		this.state.lane69 ^= this.state.lane50;
		this.state.lane73 = this.state.lane50 | this.state.lane102;
		this.state.lane73 ^= this.state.lane58;
		this.state.lane73 &= this.state.lane34;
		// (lane4 & ~lane50) ^ lane4 equals lane4 & lane50. Example: lane4=1, lane50=1 gives 0^1=1;
		// lane4=1, lane50=0 gives 1^1=0.
		this.state.lane153 = this.state.lane4 & ~this.state.lane50;
		this.state.lane153 ^= this.state.lane4;
		this.state.lane116 ^= this.state.lane153;
		// Same first step as two lines above, but XORed with lane48 (lane26 ^ lane4 at this
		// point). The result feeds both lane126 and lane73.
		this.state.lane153 = this.state.lane4 & ~this.state.lane50;
		this.state.lane153 ^= this.state.lane48;
		this.state.lane126 ^= this.state.lane153;
		this.state.lane73 ^= this.state.lane153;
		this.state.lane153 = this.state.lane50 | this.state.lane48;
		this.state.lane153 ^= this.state.lane102;
		this.state.lane153 &= ~this.state.lane34;
		this.state.lane109 = this.state.lane50 | this.state.lane58;
		this.state.lane109 ^= this.state.lane48;
		this.state.lane76 = this.state.lane50 | this.state.lane125;
		this.state.lane76 ^= this.state.lane48;
		this.state.lane77 = this.state.lane125 & ~this.state.lane50;
		this.state.lane77 ^= this.state.lane26;
		this.state.lane77 &= this.state.lane34;
		this.state.lane163 = this.state.lane143 & ~this.state.lane50;
		this.state.lane163 ^= this.state.lane104;
		this.state.lane163 &= ~this.state.lane34;
		// lane58 is updated in place (lane50 | lane58) only after lane109 has read the old lane58.
		// Moving this line earlier would change lane109.
		this.state.lane58 = this.state.lane50 | this.state.lane58;
		this.state.lane58 ^= this.state.lane26;
		this.state.lane141 ^= this.state.lane58;
		this.state.lane58 &= ~this.state.lane34;
		this.state.lane58 ^= this.state.lane50;
		// lane104 = (lane50 | lane125) ^ lane26. lane112 takes its AND with lane34 before lane104
		// is widened by OR with lane34, so both forms are available.
		this.state.lane104 = this.state.lane50 | this.state.lane125;
		this.state.lane104 ^= this.state.lane26;
		this.state.lane112 = this.state.lane34 & this.state.lane104;
		this.state.lane104 |= this.state.lane34;
		this.state.lane104 ^= this.state.lane109;
		this.state.lane102 = this.state.lane50 | this.state.lane102;
		this.state.lane102 ^= this.state.lane125;
		this.state.lane153 ^= this.state.lane102;
		this.state.lane112 ^= this.state.lane102;
		// lane125 is narrowed to lane125 & ~lane50 only after lane76, lane77, lane104 and lane102
		// have read the unmasked value.
		this.state.lane125 &= ~this.state.lane50;
		this.state.lane163 ^= this.state.lane125;
		this.state.lane161 ^= this.state.lane125;
		// lane48 and lane80 are the last lane26/lane4 terms to be used. The masked lane80 is
		// folded into lane137.
		this.state.lane48 &= ~this.state.lane50;
		this.state.lane48 ^= this.state.lane143;
		this.state.lane48 &= ~this.state.lane34;
		this.state.lane48 ^= this.state.lane80;
		this.state.lane80 &= ~this.state.lane50;
		this.state.lane137 ^= this.state.lane80;
		// This lane23 & lane103 & ~lane7 term completes lane144, which is masked with lane39,
		// mixed with lane27 and XORed into lane32.
		this.state.lane103 = this.state.lane23 & this.state.lane103;
		this.state.lane103 &= ~this.state.lane7;
		this.state.lane144 = this.state.lane103 ^ this.state.lane144;
		this.state.lane144 |= this.state.lane39;
		this.state.lane144 ^= this.state.lane27;
		this.state.lane32 ^= this.state.lane144;
		// lane32 now gates products together with lane40, lane135, lane149, lane16 and lane8.
		// Several of them are computed in identical pairs (lane80/lane143 a few lines down) that
		// are changed separately later.
		this.state.lane144 = this.state.lane16 & this.state.lane32;
		this.state.lane27 = this.state.lane32 & ~this.state.lane40;
		this.state.lane103 = this.state.lane135 & this.state.lane27;
		this.state.lane151 ^= this.state.lane27;
		this.state.lane80 = this.state.lane149 & this.state.lane151;
		this.state.lane143 = this.state.lane149 & this.state.lane151;
		// (lane149 & ~lane151) ^ lane151 equals lane149 | lane151. Example: lane149=0, lane151=1
		// gives 0^1=1; lane149=1, lane151=0 gives 1.
		this.state.lane125 = this.state.lane149 & ~this.state.lane151;
		this.state.lane125 ^= this.state.lane151;
		this.state.lane27 = this.state.lane135 & this.state.lane27;
		this.state.lane102 = this.state.lane16 & ~this.state.lane32;
		this.state.lane102 &= this.state.lane8;
		this.state.lane109 = this.state.lane32 | this.state.lane40;
		this.state.lane111 ^= this.state.lane109;
		this.state.lane93 = this.state.lane149 & this.state.lane111;
		this.state.lane90 = this.state.lane149 & ~this.state.lane111;
		this.state.lane90 ^= this.state.lane151;
		this.state.lane111 &= ~this.state.lane149;
		this.state.lane151 = this.state.lane149 & ~this.state.lane109;
		this.state.lane150 = this.state.lane135 & this.state.lane109;
		this.state.lane151 ^= this.state.lane150;
		// lane150 first served as the product lane135 & lane109 that finishes lane151. It is now
		// reassigned to (lane109 ^ lane135) & ~lane149.
		this.state.lane150 = this.state.lane109 ^ this.state.lane135;
		this.state.lane150 &= ~this.state.lane149;
		this.state.lane92 = this.state.lane135 & ~this.state.lane109;
		this.state.lane92 ^= this.state.lane40;
		this.state.lane143 ^= this.state.lane92;
		this.state.lane92 = this.state.lane109 & ~this.state.lane40;
		// lane1 is read once for lane78 (lane149 & ~lane1) and then overwritten with lane149 &
		// lane1, so the two lanes split the same value by lane149.
		this.state.lane1 = this.state.lane92 ^ this.state.lane135;
		this.state.lane78 = this.state.lane149 & ~this.state.lane1;
		this.state.lane1 = this.state.lane149 & this.state.lane1;
		this.state.lane103 ^= this.state.lane92;
		this.state.lane111 ^= this.state.lane103;
		// lane13 absorbs lane103 here. It is masked by lane24 and lane2 only much later, once
		// lane24 has been updated.
		this.state.lane13 = this.state.lane103 ^ this.state.lane13;
		// (lane16 & ~lane32) ^ lane32 equals lane16 | lane32, so lane92 becomes lane8 & ~(lane16 |
		// lane32). Example: lane8=1, lane16=0, lane32=0 gives 1; any other lane16/lane32 pair
		// gives 0.
		this.state.lane92 = this.state.lane16 & ~this.state.lane32;
		this.state.lane92 ^= this.state.lane32;
		this.state.lane92 = this.state.lane8 & ~this.state.lane92;
		this.state.lane86 = this.state.lane16 & this.state.lane32;
		this.state.lane166 = this.state.lane40 & this.state.lane32;
		this.state.lane166 = this.state.lane135 & this.state.lane166;
		// lane167 holds lane32 ^ lane40 only until it is reassigned in the lane3 block, so its
		// uses here must stay ahead of that.
		this.state.lane167 = this.state.lane32 ^ this.state.lane40;
		this.state.lane168 = this.state.lane135 & ~this.state.lane167;
		this.state.lane64 ^= this.state.lane167;
		this.state.lane64 ^= this.state.lane149;
		this.state.lane106 ^= this.state.lane167;
		this.state.lane80 ^= this.state.lane106;
		this.state.lane106 = this.state.lane135 & ~this.state.lane167;
		this.state.lane106 ^= this.state.lane109;
		// lane106 was rebuilt from (lane135 & ~lane167) ^ lane109 using the current lane109, and
		// is now gated by lane149. lane109 itself is overwritten on the next line.
		this.state.lane106 = this.state.lane149 & this.state.lane106;
		this.state.lane109 = this.state.lane135 & ~this.state.lane167;
		this.state.lane109 ^= this.state.lane167;
		this.state.lane78 ^= this.state.lane109;
		this.state.lane109 = this.state.lane40 & ~this.state.lane32;
		this.state.lane168 ^= this.state.lane109;
		this.state.lane106 ^= this.state.lane168;
		this.state.lane27 ^= this.state.lane109;
		this.state.lane150 ^= this.state.lane27;
		this.state.lane1 ^= this.state.lane27;
		this.state.lane93 ^= this.state.lane27;
		// lane27 becomes lane149 & ~(lane135 & ~lane32), which is lane149 & (~lane135 | lane32),
		// and is then mixed with lane166.
		this.state.lane27 = this.state.lane135 & ~this.state.lane32;
		this.state.lane27 = this.state.lane149 & ~this.state.lane27;
		this.state.lane27 ^= this.state.lane166;
		this.state.lane166 = this.state.lane8 & ~this.state.lane32;
		// A section driven by lane3 starts here. lane109, lane60 and lane6 build a term that goes
		// by XOR into lane98 and then lane3, and most lines up to the lane36 update read the new
		// lane3.
		this.state.lane109 = this.state.lane60 & ~this.state.lane6;
		this.state.lane109 = this.state.lane52 & ~this.state.lane109;
		this.state.lane60 = this.state.lane6 & this.state.lane60;
		this.state.lane60 ^= this.state.lane83;
		this.state.lane109 ^= this.state.lane60;
		this.state.lane98 ^= this.state.lane109;
		this.state.lane3 ^= this.state.lane98;
		// lane147 is masked by ~lane3 and mixed with lane35, and then lane154 & ~x keeps lane154
		// bits only where that result is 0.
		this.state.lane147 &= ~this.state.lane3;
		this.state.lane147 ^= this.state.lane35;
		this.state.lane147 = this.state.lane154 & ~this.state.lane147;
		this.state.lane35 = this.state.lane142 & ~this.state.lane3;
		this.state.lane35 ^= this.state.lane19;
		this.state.lane35 &= this.state.lane154;
		this.state.lane98 = this.state.lane49 & this.state.lane3;
		this.state.lane98 &= ~this.state.lane96;
		this.state.lane109 = this.state.lane134 & this.state.lane3;
		this.state.lane60 = this.state.lane49 & this.state.lane109;
		this.state.lane60 &= ~this.state.lane96;
		// lane109 is rebound to lane49 & (lane134 & lane3). lane60 was taken from the same product
		// just before and then masked by ~lane96.
		this.state.lane109 = this.state.lane49 & this.state.lane109;
		this.state.lane136 = this.state.lane3 | this.state.lane136;
		this.state.lane136 ^= this.state.lane123;
		this.state.lane17 = this.state.lane3 | this.state.lane17;
		this.state.lane17 ^= this.state.lane133;
		this.state.lane82 &= ~this.state.lane3;
		this.state.lane82 ^= this.state.lane68;
		this.state.lane82 = this.state.lane154 & ~this.state.lane82;
		this.state.lane82 ^= this.state.lane136;
		// lane68 and lane133 start equal to lane49 & (lane134 & ~lane3) and are changed separately
		// later.
		this.state.lane136 = this.state.lane134 & ~this.state.lane3;
		this.state.lane68 = this.state.lane49 & this.state.lane136;
		this.state.lane133 = this.state.lane49 & this.state.lane136;
		this.state.lane109 ^= this.state.lane136;
		this.state.lane109 &= ~this.state.lane96;
		// lane3 | (lane134 & ~lane3) equals lane3 | lane134. lane123 and lane136 both take lane49
		// & that, and the third line leaves lane136 = lane3 ^ (lane49 & (lane3 | lane134)).
		this.state.lane136 = this.state.lane3 | this.state.lane136;
		this.state.lane123 = this.state.lane49 & this.state.lane136;
		this.state.lane136 = this.state.lane49 & this.state.lane136;
		this.state.lane136 = this.state.lane3 ^ this.state.lane136;
		this.state.lane98 ^= this.state.lane136;
		// lane136 is reused again, now as lane3 & ~lane134. It stays fixed while lane68, lane83,
		// lane6, lane52, lane168 and lane167 are derived from it.
		this.state.lane136 = this.state.lane3 & ~this.state.lane134;
		this.state.lane68 = this.state.lane136 ^ this.state.lane68;
		this.state.lane68 = this.state.lane96 & this.state.lane68;
		this.state.lane68 = this.state.lane3 ^ this.state.lane68;
		this.state.lane68 = this.state.lane41 & this.state.lane68;
		this.state.lane83 = this.state.lane49 & ~this.state.lane136;
		this.state.lane6 = this.state.lane136 & ~this.state.lane96;
		// lane3 & ~(lane3 & ~lane134) reduces to lane3 & lane134.
		this.state.lane52 = this.state.lane3 & ~this.state.lane136;
		this.state.lane168 = this.state.lane49 & ~this.state.lane52;
		this.state.lane167 = this.state.lane49 & ~this.state.lane136;
		this.state.lane167 = this.state.lane136 ^ this.state.lane167;
		this.state.lane169 = this.state.lane96 & ~this.state.lane167;
		this.state.lane169 = this.state.lane167 ^ this.state.lane169;
		this.state.lane169 = this.state.lane41 & this.state.lane169;
		this.state.lane6 = this.state.lane167 ^ this.state.lane6;
		this.state.lane65 = this.state.lane136 ^ this.state.lane65;
		this.state.lane65 = this.state.lane41 & ~this.state.lane65;
		this.state.lane65 ^= this.state.lane6;
		this.state.lane65 = this.state.lane57 & ~this.state.lane65;
		// lane6 and lane136 are rebuilt from lane134 | lane3, and lane6 ends as (lane49 &
		// ~(lane134 | lane3)) ^ lane134. Example: lane49=1, lane134=0, lane3=0 gives 1; lane134=1
		// gives 0^1=1.
		this.state.lane6 = this.state.lane134 | this.state.lane3;
		this.state.lane136 = this.state.lane6 | this.state.lane96;
		this.state.lane6 = this.state.lane49 & ~this.state.lane6;
		this.state.lane6 ^= this.state.lane134;
		this.state.lane167 = this.state.lane6 & ~this.state.lane96;
		this.state.lane167 ^= this.state.lane134;
		this.state.lane167 = this.state.lane41 & ~this.state.lane167;
		// lane170 = (lane3 & lane134) ^ (lane49 & lane3). lane52 takes lane170 ^ lane96 before
		// lane170 is widened by OR with lane96.
		this.state.lane170 = this.state.lane49 & this.state.lane3;
		this.state.lane170 = this.state.lane52 ^ this.state.lane170;
		this.state.lane52 = this.state.lane170 ^ this.state.lane96;
		this.state.lane170 |= this.state.lane96;
		this.state.lane171 = this.state.lane49 & this.state.lane3;
		this.state.lane171 ^= this.state.lane134;
		this.state.lane136 ^= this.state.lane171;
		this.state.lane136 = this.state.lane41 & ~this.state.lane136;
		// lane59 uses the old lane145 before lane145 is reassigned to lane134 ^ lane3, a value
		// that later feeds lane171, lane52, lane168, lane83 and lane49.
		this.state.lane59 &= ~this.state.lane3;
		this.state.lane59 ^= this.state.lane145;
		this.state.lane145 = this.state.lane134 ^ this.state.lane3;
		this.state.lane171 = this.state.lane49 & ~this.state.lane145;
		this.state.lane171 = this.state.lane96 & this.state.lane171;
		this.state.lane171 = this.state.lane3 ^ this.state.lane171;
		this.state.lane171 = this.state.lane41 & ~this.state.lane171;
		this.state.lane171 = this.state.lane52 ^ this.state.lane171;
		this.state.lane52 = this.state.lane145 & ~this.state.lane96;
		this.state.lane52 ^= this.state.lane6;
		this.state.lane52 = this.state.lane41 & this.state.lane52;
		this.state.lane52 ^= this.state.lane60;
		this.state.lane52 = this.state.lane57 & ~this.state.lane52;
		this.state.lane168 ^= this.state.lane145;
		this.state.lane170 ^= this.state.lane168;
		this.state.lane68 ^= this.state.lane170;
		this.state.lane83 ^= this.state.lane145;
		this.state.lane136 ^= this.state.lane83;
		// The lane3 block ends in lane136, which is masked by lane57 and XORed into lane36. The
		// lane122/lane56/lane108 scratch lanes prepared earlier are combined with lane36 and
		// lane132 from here on.
		this.state.lane136 &= this.state.lane57;
		this.state.lane136 ^= this.state.lane171;
		this.state.lane36 ^= this.state.lane136;
		// This pattern repeats below: a saved scratch lane is ORed with or masked by lane36, mixed
		// with another saved term, and often gated by lane132 or lane12.
		this.state.lane114 |= this.state.lane36;
		this.state.lane114 ^= this.state.lane120;
		this.state.lane114 &= this.state.lane132;
		this.state.lane95 |= this.state.lane36;
		this.state.lane95 ^= this.state.lane88;
		// lane88 is rebuilt from lane36 | lane157 only after lane95 has used the old lane88.
		this.state.lane88 = this.state.lane36 | this.state.lane157;
		this.state.lane88 ^= this.state.lane25;
		this.state.lane88 = this.state.lane132 & ~this.state.lane88;
		this.state.lane128 |= this.state.lane36;
		this.state.lane128 ^= this.state.lane81;
		this.state.lane100 |= this.state.lane36;
		this.state.lane100 ^= this.state.lane120;
		this.state.lane100 = this.state.lane132 & ~this.state.lane100;
		this.state.lane100 ^= this.state.lane128;
		this.state.lane128 = this.state.lane139 & ~this.state.lane36;
		this.state.lane128 ^= this.state.lane74;
		this.state.lane88 ^= this.state.lane128;
		this.state.lane127 &= ~this.state.lane36;
		this.state.lane127 ^= this.state.lane18;
		this.state.lane127 |= this.state.lane122;
		// This is the third value lane128 takes in this block; each earlier one was used first.
		// lane122 & ((lane36 | lane18) ^ lane20) is finished later, after lane87 is recomputed.
		this.state.lane128 = this.state.lane36 | this.state.lane18;
		this.state.lane128 ^= this.state.lane20;
		this.state.lane128 &= this.state.lane122;
		this.state.lane81 |= this.state.lane36;
		this.state.lane81 ^= this.state.lane87;
		this.state.lane81 &= this.state.lane132;
		this.state.lane87 = this.state.lane113 & ~this.state.lane36;
		this.state.lane87 ^= this.state.lane18;
		this.state.lane146 |= this.state.lane36;
		this.state.lane146 ^= this.state.lane157;
		this.state.lane119 |= this.state.lane36;
		this.state.lane119 ^= this.state.lane20;
		this.state.lane11 ^= this.state.lane119;
		// lane12 gates lane11 and lane72 in the form lane12 & ~x, so wherever lane12 is 0 both
		// come out 0.
		this.state.lane11 = this.state.lane12 & ~this.state.lane11;
		this.state.lane157 = this.state.lane36 | this.state.lane140;
		this.state.lane157 ^= this.state.lane155;
		this.state.lane72 ^= this.state.lane157;
		this.state.lane72 = this.state.lane12 & ~this.state.lane72;
		this.state.lane28 ^= this.state.lane157;
		// lane157 = (lane132 & ~(lane97 ^ lane36)) ^ lane97. Example: lane132=1, lane97=1,
		// lane36=1 gives 1 ^ 1 = 0.
		this.state.lane157 = this.state.lane97 ^ this.state.lane36;
		this.state.lane157 = this.state.lane132 & ~this.state.lane157;
		this.state.lane157 ^= this.state.lane97;
		this.state.lane97 = this.state.lane36 | this.state.lane18;
		this.state.lane97 ^= this.state.lane4;
		this.state.lane155 = this.state.lane97 & ~this.state.lane122;
		this.state.lane155 ^= this.state.lane4;
		this.state.lane155 &= this.state.lane12;
		this.state.lane127 ^= this.state.lane97;
		this.state.lane72 ^= this.state.lane127;
		// lane127 keeps the AND of lane72 with lane124 before lane72 is widened to the OR, so both
		// are available.
		this.state.lane127 = this.state.lane72 & this.state.lane124;
		this.state.lane72 |= this.state.lane124;
		this.state.lane94 &= this.state.lane36;
		this.state.lane94 = this.state.lane132 & ~this.state.lane94;
		this.state.lane94 ^= this.state.lane95;
		this.state.lane113 &= ~this.state.lane36;
		this.state.lane113 ^= this.state.lane140;
		this.state.lane113 |= this.state.lane122;
		this.state.lane113 ^= this.state.lane87;
		this.state.lane11 ^= this.state.lane113;
		// lane113 and lane11 split lane11 by lane124 the same way: the OR is taken first, then the
		// AND is made in place.
		this.state.lane113 = this.state.lane124 | this.state.lane11;
		this.state.lane11 &= this.state.lane124;
		// (lane36 | lane18) ^ lane18 equals lane36 & ~lane18. Example: lane36=1, lane18=1 gives
		// 1^1=0.
		this.state.lane87 = this.state.lane36 | this.state.lane18;
		this.state.lane87 ^= this.state.lane18;
		this.state.lane18 = this.state.lane87 | this.state.lane122;
		this.state.lane18 ^= this.state.lane119;
		this.state.lane155 ^= this.state.lane18;
		this.state.lane127 ^= this.state.lane155;
		// lane53, lane63 and lane75 absorb results of this block. lane63 also gates lane110 much
		// further down, so that later use sees the new value.
		this.state.lane53 ^= this.state.lane127;
		this.state.lane72 ^= this.state.lane155;
		this.state.lane63 ^= this.state.lane72;
		this.state.lane128 ^= this.state.lane87;
		this.state.lane128 = this.state.lane12 & ~this.state.lane128;
		this.state.lane128 ^= this.state.lane28;
		this.state.lane113 ^= this.state.lane128;
		this.state.lane75 ^= this.state.lane113;
		this.state.lane11 ^= this.state.lane128;
		// lane11 is finished with lane49 mixed in. lane49 is rebound further down, so this uses
		// its earlier value.
		this.state.lane11 ^= this.state.lane49;
		this.state.lane66 = this.state.lane36 & ~this.state.lane66;
		this.state.lane66 ^= this.state.lane139;
		this.state.lane114 ^= this.state.lane66;
		this.state.lane117 &= ~this.state.lane36;
		this.state.lane117 ^= this.state.lane118;
		this.state.lane117 = this.state.lane132 & ~this.state.lane117;
		this.state.lane139 |= this.state.lane36;
		this.state.lane139 ^= this.state.lane56;
		this.state.lane81 ^= this.state.lane139;
		this.state.lane148 &= ~this.state.lane36;
		this.state.lane148 = this.state.lane132 & ~this.state.lane148;
		this.state.lane148 ^= this.state.lane146;
		// lane123, lane109 and lane167, all derived from lane3, chain by XOR into lane52, which
		// goes into lane105. lane105 then gates the next block together with lane10, lane34,
		// lane26, lane2 and lane135.
		this.state.lane123 ^= this.state.lane145;
		this.state.lane109 ^= this.state.lane123;
		this.state.lane167 ^= this.state.lane109;
		this.state.lane52 ^= this.state.lane167;
		this.state.lane105 ^= this.state.lane52;
		this.state.lane71 ^= this.state.lane105;
		this.state.lane71 &= ~this.state.lane2;
		// (lane10 & ~lane105) ^ lane105 equals lane10 | lane105, which is then narrowed by lane26.
		this.state.lane52 = this.state.lane10 & ~this.state.lane105;
		this.state.lane52 ^= this.state.lane105;
		this.state.lane52 = this.state.lane26 & this.state.lane52;
		this.state.lane167 = this.state.lane10 & ~this.state.lane105;
		this.state.lane109 = this.state.lane34 ^ this.state.lane105;
		this.state.lane123 = this.state.lane10 & ~this.state.lane109;
		this.state.lane146 = this.state.lane10 & this.state.lane105;
		this.state.lane139 = this.state.lane26 & ~this.state.lane105;
		this.state.lane118 = this.state.lane34 | this.state.lane105;
		this.state.lane71 ^= this.state.lane118;
		this.state.lane71 = this.state.lane26 & this.state.lane71;
		this.state.lane66 = this.state.lane118 & ~this.state.lane2;
		this.state.lane128 = this.state.lane118 ^ this.state.lane10;
		this.state.lane113 = this.state.lane10 & this.state.lane118;
		this.state.lane123 ^= this.state.lane118;
		this.state.lane123 = this.state.lane2 & ~this.state.lane123;
		this.state.lane28 = this.state.lane10 & this.state.lane118;
		this.state.lane28 = this.state.lane105 ^ this.state.lane28;
		this.state.lane28 |= this.state.lane2;
		this.state.lane28 ^= this.state.lane128;
		this.state.lane128 = this.state.lane10 & ~this.state.lane118;
		this.state.lane128 &= ~this.state.lane2;
		// lane118 is narrowed to (lane34 | lane105) & ~lane105, that is lane34 & ~lane105. This
		// happens only after lane71, lane66, lane128, lane113, lane123 and lane28 have read the
		// OR.
		this.state.lane118 &= ~this.state.lane105;
		this.state.lane167 = this.state.lane118 ^ this.state.lane167;
		this.state.lane87 = this.state.lane2 | this.state.lane167;
		this.state.lane43 = this.state.lane167 ^ this.state.lane43;
		this.state.lane43 = this.state.lane26 & this.state.lane43;
		// lane167 becomes lane105 & lane34 and is folded into lane158, lane113, lane70, lane123
		// and lane146, all before lane167 is changed again.
		this.state.lane167 = this.state.lane105 & this.state.lane34;
		this.state.lane158 = this.state.lane167 ^ this.state.lane158;
		this.state.lane158 &= ~this.state.lane2;
		this.state.lane158 = this.state.lane118 ^ this.state.lane158;
		this.state.lane113 = this.state.lane167 ^ this.state.lane113;
		this.state.lane118 = this.state.lane2 | this.state.lane113;
		this.state.lane70 = this.state.lane167 ^ this.state.lane70;
		this.state.lane72 = this.state.lane70 & ~this.state.lane2;
		this.state.lane155 = this.state.lane2 | this.state.lane70;
		this.state.lane155 = this.state.lane26 & ~this.state.lane155;
		this.state.lane155 = this.state.lane158 ^ this.state.lane155;
		// lane135 gates lane155 here, and lane70, lane28 and lane43 below, each as the last step
		// before it is combined with other terms.
		this.state.lane155 = this.state.lane135 & ~this.state.lane155;
		this.state.lane158 = this.state.lane70 & ~this.state.lane2;
		this.state.lane158 = this.state.lane167 ^ this.state.lane158;
		this.state.lane70 &= ~this.state.lane2;
		this.state.lane70 = this.state.lane113 ^ this.state.lane70;
		this.state.lane70 = this.state.lane26 & this.state.lane70;
		this.state.lane70 = this.state.lane123 ^ this.state.lane70;
		this.state.lane70 = this.state.lane135 & ~this.state.lane70;
		this.state.lane123 = this.state.lane10 & this.state.lane167;
		this.state.lane123 = this.state.lane167 ^ this.state.lane123;
		this.state.lane146 = this.state.lane167 ^ this.state.lane146;
		this.state.lane87 = this.state.lane146 ^ this.state.lane87;
		this.state.lane139 = this.state.lane87 ^ this.state.lane139;
		this.state.lane70 = this.state.lane139 ^ this.state.lane70;
		// lane39 is updated in the middle of the block. The lane7, lane47 and lane15 combinations
		// further down read the new lane39.
		this.state.lane39 = this.state.lane70 ^ this.state.lane39;
		// lane167 ^ lane10 replaces lane167 in place; lane123 and lane146 have already taken the
		// previous value.
		this.state.lane167 = this.state.lane167 ^ this.state.lane10;
		this.state.lane72 = this.state.lane167 ^ this.state.lane72;
		this.state.lane72 = this.state.lane26 & ~this.state.lane72;
		this.state.lane72 ^= this.state.lane28;
		this.state.lane28 = this.state.lane167 & ~this.state.lane2;
		this.state.lane28 = this.state.lane123 ^ this.state.lane28;
		this.state.lane28 = this.state.lane26 & this.state.lane28;
		this.state.lane28 = this.state.lane158 ^ this.state.lane28;
		this.state.lane28 = this.state.lane135 & ~this.state.lane28;
		this.state.lane28 = this.state.lane72 ^ this.state.lane28;
		// lane134 changes here even though it was read many times above. Earlier products used its
		// old value, and later ones, such as the lane161 and lane115 combinations, use the new
		// one.
		this.state.lane134 = this.state.lane28 ^ this.state.lane134;
		this.state.lane66 = this.state.lane167 ^ this.state.lane66;
		this.state.lane71 = this.state.lane66 ^ this.state.lane71;
		this.state.lane155 = this.state.lane71 ^ this.state.lane155;
		this.state.lane45 = this.state.lane155 ^ this.state.lane45;
		// lane155 is rebound to lane105 & ~lane34 and used twice, once through lane71 and once
		// directly, each time narrowed by lane10.
		this.state.lane155 = this.state.lane105 & ~this.state.lane34;
		this.state.lane71 = this.state.lane10 & this.state.lane155;
		this.state.lane71 = this.state.lane34 ^ this.state.lane71;
		this.state.lane128 ^= this.state.lane71;
		this.state.lane43 = this.state.lane128 ^ this.state.lane43;
		this.state.lane43 = this.state.lane135 & this.state.lane43;
		this.state.lane155 = this.state.lane10 & this.state.lane155;
		this.state.lane155 = this.state.lane109 ^ this.state.lane155;
		this.state.lane118 ^= this.state.lane155;
		this.state.lane52 ^= this.state.lane118;
		this.state.lane43 = this.state.lane52 ^ this.state.lane43;
		// lane33 absorbs the final lane43. Together with lane5 and lane51 it later gates a block
		// of pairwise combinations near the end.
		this.state.lane33 = this.state.lane43 ^ this.state.lane33;
		// lane49 is rebuilt as lane145 ^ lane49 ^ lane96 and pushed through lane169 and lane65
		// into lane14. lane14 is a gate in the lane38 block.
		this.state.lane49 = this.state.lane145 ^ this.state.lane49;
		this.state.lane49 ^= this.state.lane96;
		this.state.lane169 ^= this.state.lane49;
		this.state.lane65 ^= this.state.lane169;
		this.state.lane14 = this.state.lane65 ^ this.state.lane14;
		this.state.lane107 &= ~this.state.lane14;
		this.state.lane107 ^= this.state.lane56;
		// A second group gated by lane3 and lane154 and masked by ~lane129 forms lane65, which
		// goes into lane42 after being mixed with lane138.
		this.state.lane65 = this.state.lane3 | this.state.lane79;
		this.state.lane65 ^= this.state.lane130;
		this.state.lane65 = this.state.lane154 & ~this.state.lane65;
		this.state.lane65 ^= this.state.lane17;
		this.state.lane65 &= ~this.state.lane129;
		// lane79 is narrowed to lane3 & ~lane79 here, but it is used only much later, when lane85
		// is built.
		this.state.lane79 = this.state.lane3 & ~this.state.lane79;
		this.state.lane160 &= ~this.state.lane3;
		this.state.lane160 = this.state.lane154 & ~this.state.lane160;
		this.state.lane160 ^= this.state.lane59;
		this.state.lane59 = this.state.lane3 & ~this.state.lane156;
		this.state.lane59 ^= this.state.lane142;
		this.state.lane59 = this.state.lane154 & ~this.state.lane59;
		this.state.lane165 &= ~this.state.lane3;
		this.state.lane147 ^= this.state.lane165;
		this.state.lane147 |= this.state.lane129;
		this.state.lane110 = this.state.lane3 | this.state.lane110;
		this.state.lane110 ^= this.state.lane91;
		this.state.lane138 = this.state.lane110 ^ this.state.lane138;
		this.state.lane65 ^= this.state.lane138;
		this.state.lane42 = this.state.lane65 ^ this.state.lane42;
		// lane42 now masks or widens the lane26/lane4/lane50 terms prepared earlier, and lane124
		// gates lane126, lane110, lane116 and lane161 through OR and AND NOT.
		this.state.lane126 &= ~this.state.lane42;
		this.state.lane126 ^= this.state.lane137;
		this.state.lane126 |= this.state.lane124;
		this.state.lane153 &= ~this.state.lane42;
		this.state.lane153 ^= this.state.lane141;
		this.state.lane48 = this.state.lane42 | this.state.lane48;
		this.state.lane48 ^= this.state.lane73;
		this.state.lane126 ^= this.state.lane48;
		// lane7 absorbs lane126, and the next lines take all two-input combinations of lane7 and
		// lane39. lane48 = (lane7 | lane39) & ~lane39 equals lane7 & ~lane39, the same bits as
		// lane73, and lane137 equals lane39 & ~lane7, the same as lane65.
		this.state.lane7 = this.state.lane126 ^ this.state.lane7;
		this.state.lane126 = this.state.lane7 | this.state.lane39;
		this.state.lane48 = this.state.lane126 & ~this.state.lane39;
		this.state.lane73 = this.state.lane7 & ~this.state.lane39;
		this.state.lane141 = this.state.lane7 & this.state.lane39;
		this.state.lane137 = this.state.lane39 & ~this.state.lane141;
		this.state.lane65 = this.state.lane39 & ~this.state.lane7;
		this.state.lane138 = this.state.lane7 ^ this.state.lane39;
		// (lane42 | lane76) ^ lane76 equals lane42 & ~lane76.
		this.state.lane110 = this.state.lane42 | this.state.lane76;
		this.state.lane110 ^= this.state.lane76;
		this.state.lane110 |= this.state.lane124;
		this.state.lane110 ^= this.state.lane153;
		this.state.lane21 = this.state.lane110 ^ this.state.lane21;
		this.state.lane116 &= ~this.state.lane42;
		this.state.lane116 ^= this.state.lane58;
		this.state.lane116 |= this.state.lane124;
		this.state.lane77 = this.state.lane42 | this.state.lane77;
		this.state.lane77 ^= this.state.lane112;
		this.state.lane161 = this.state.lane42 | this.state.lane161;
		this.state.lane161 ^= this.state.lane163;
		this.state.lane161 &= ~this.state.lane124;
		this.state.lane161 ^= this.state.lane77;
		// lane161 is XORed with lane57 last. lane77 and lane163 then hold lane161 & lane11 and
		// lane134 & ~(lane11 ^ lane161).
		this.state.lane161 ^= this.state.lane57;
		this.state.lane77 = this.state.lane161 & this.state.lane11;
		this.state.lane163 = this.state.lane11 ^ this.state.lane161;
		this.state.lane163 = this.state.lane134 & ~this.state.lane163;
		this.state.lane69 &= ~this.state.lane42;
		this.state.lane69 ^= this.state.lane104;
		this.state.lane116 ^= this.state.lane69;
		// lane47 receives lane116. lane116 and lane69 both start as lane47 & ~lane39, and XORing
		// lane39 into lane69 turns it into lane47 | lane39.
		this.state.lane47 = this.state.lane116 ^ this.state.lane47;
		this.state.lane116 = this.state.lane47 & ~this.state.lane39;
		this.state.lane69 = this.state.lane47 & ~this.state.lane39;
		this.state.lane69 ^= this.state.lane39;
		this.state.lane104 = this.state.lane47 & this.state.lane39;
		this.state.lane159 = this.state.lane3 | this.state.lane159;
		this.state.lane159 ^= this.state.lane156;
		this.state.lane35 ^= this.state.lane159;
		this.state.lane147 ^= this.state.lane35;
		// lane38 absorbs lane147. Most lines from here to the lane55 and lane51 updates are
		// products of lane38 with lane30, lane46, lane54, lane56, lane132 and lane14.
		this.state.lane38 ^= this.state.lane147;
		this.state.lane147 = this.state.lane30 & ~this.state.lane38;
		this.state.lane147 = this.state.lane54 | this.state.lane147;
		this.state.lane35 = this.state.lane30 & this.state.lane38;
		this.state.lane131 ^= this.state.lane38;
		this.state.lane131 = this.state.lane54 & this.state.lane131;
		this.state.lane159 = this.state.lane38 ^ this.state.lane132;
		this.state.lane159 ^= this.state.lane14;
		this.state.lane156 = this.state.lane56 ^ this.state.lane38;
		this.state.lane112 = this.state.lane132 & ~this.state.lane156;
		this.state.lane156 ^= this.state.lane132;
		// (lane132 & ~lane38) ^ lane38 equals lane132 | lane38.
		this.state.lane58 = this.state.lane132 & ~this.state.lane38;
		this.state.lane58 ^= this.state.lane38;
		this.state.lane110 = this.state.lane14 & this.state.lane38;
		// lane76 and lane165 both start as lane30 & ~(lane46 | lane38).
		this.state.lane153 = this.state.lane46 | this.state.lane38;
		this.state.lane76 = this.state.lane30 & ~this.state.lane153;
		this.state.lane165 = this.state.lane30 & ~this.state.lane153;
		this.state.lane142 = this.state.lane132 & ~this.state.lane38;
		this.state.lane17 = this.state.lane56 & ~this.state.lane38;
		this.state.lane130 = this.state.lane132 & this.state.lane17;
		this.state.lane130 = this.state.lane14 | this.state.lane130;
		this.state.lane169 = this.state.lane132 & ~this.state.lane17;
		// With lane17 = lane56 & ~lane38, (lane132 & lane17) ^ lane17 is lane17 & ~lane132, which
		// is then gated by lane14 and ORed with lane30.
		this.state.lane49 = this.state.lane132 & this.state.lane17;
		this.state.lane49 ^= this.state.lane17;
		this.state.lane49 = this.state.lane14 & this.state.lane49;
		this.state.lane49 = this.state.lane30 | this.state.lane49;
		this.state.lane17 = this.state.lane38 | this.state.lane17;
		this.state.lane145 = this.state.lane17 ^ this.state.lane132;
		this.state.lane145 = this.state.lane14 & this.state.lane145;
		this.state.lane112 = this.state.lane17 ^ this.state.lane112;
		this.state.lane17 = this.state.lane30 & this.state.lane38;
		this.state.lane17 = this.state.lane153 ^ this.state.lane17;
		this.state.lane43 = this.state.lane46 & this.state.lane38;
		this.state.lane43 = this.state.lane30 & this.state.lane43;
		this.state.lane43 ^= this.state.lane38;
		this.state.lane52 = this.state.lane46 ^ this.state.lane38;
		this.state.lane118 = this.state.lane30 & this.state.lane52;
		this.state.lane118 = this.state.lane38 ^ this.state.lane118;
		this.state.lane155 = this.state.lane54 & ~this.state.lane118;
		this.state.lane118 = this.state.lane54 | this.state.lane118;
		// lane128 and the narrowed lane109 hold the same bits, lane30 & ~lane52 & ~lane54, before
		// lane109 is mixed with lane43.
		this.state.lane109 = this.state.lane30 & ~this.state.lane52;
		this.state.lane128 = this.state.lane109 & ~this.state.lane54;
		this.state.lane109 &= ~this.state.lane54;
		this.state.lane109 = this.state.lane43 ^ this.state.lane109;
		this.state.lane43 = this.state.lane46 & ~this.state.lane38;
		this.state.lane71 = this.state.lane38 | this.state.lane43;
		this.state.lane66 = this.state.lane30 & this.state.lane71;
		this.state.lane101 ^= this.state.lane71;
		this.state.lane71 = this.state.lane30 & ~this.state.lane43;
		this.state.lane71 = this.state.lane52 ^ this.state.lane71;
		this.state.lane67 ^= this.state.lane43;
		this.state.lane52 = this.state.lane67 & ~this.state.lane54;
		this.state.lane52 = this.state.lane71 ^ this.state.lane52;
		this.state.lane67 ^= this.state.lane54;
		this.state.lane165 ^= this.state.lane43;
		this.state.lane71 = this.state.lane165 & ~this.state.lane54;
		this.state.lane71 = this.state.lane17 ^ this.state.lane71;
		this.state.lane165 &= ~this.state.lane54;
		// lane17 and lane43 both start as lane30 & ~lane43, where lane43 = lane46 & ~lane38.
		// lane43 is overwritten from its own result, so lane17 keeps the copy.
		this.state.lane17 = this.state.lane30 & ~this.state.lane43;
		this.state.lane43 = this.state.lane30 & ~this.state.lane43;
		this.state.lane43 = this.state.lane153 ^ this.state.lane43;
		this.state.lane43 = this.state.lane54 | this.state.lane43;
		this.state.lane43 = this.state.lane101 ^ this.state.lane43;
		// Since lane153 = lane38 & ~lane46, lane38 & ~lane153 equals lane38 & lane46.
		this.state.lane153 = this.state.lane38 & ~this.state.lane46;
		this.state.lane167 = this.state.lane38 & ~this.state.lane153;
		this.state.lane162 = this.state.lane167 ^ this.state.lane162;
		this.state.lane152 = this.state.lane162 ^ this.state.lane152;
		this.state.lane147 = this.state.lane162 ^ this.state.lane147;
		this.state.lane118 ^= this.state.lane167;
		this.state.lane35 ^= this.state.lane167;
		this.state.lane155 = this.state.lane35 ^ this.state.lane155;
		// lane155 takes lane35 before lane35 is widened by OR with lane54.
		this.state.lane35 = this.state.lane54 | this.state.lane35;
		this.state.lane66 = this.state.lane153 ^ this.state.lane66;
		this.state.lane128 = this.state.lane66 ^ this.state.lane128;
		this.state.lane66 = this.state.lane30 & this.state.lane153;
		this.state.lane66 &= ~this.state.lane54;
		this.state.lane66 = this.state.lane76 ^ this.state.lane66;
		this.state.lane17 = this.state.lane153 ^ this.state.lane17;
		this.state.lane165 = this.state.lane17 ^ this.state.lane165;
		this.state.lane131 = this.state.lane17 ^ this.state.lane131;
		// (lane30 & ~lane38) ^ lane38 equals lane30 | lane38.
		this.state.lane17 = this.state.lane30 & ~this.state.lane38;
		this.state.lane17 = this.state.lane38 ^ this.state.lane17;
		this.state.lane17 = this.state.lane54 & ~this.state.lane17;
		this.state.lane17 = this.state.lane101 ^ this.state.lane17;
		// lane101's earlier value has already gone into lane43 and lane17, so the lane can now
		// hold lane56 & lane38.
		this.state.lane101 = this.state.lane56 & this.state.lane38;
		this.state.lane153 = this.state.lane132 & this.state.lane101;
		this.state.lane99 = this.state.lane101 ^ this.state.lane99;
		this.state.lane99 &= ~this.state.lane14;
		this.state.lane99 = this.state.lane112 ^ this.state.lane99;
		this.state.lane99 &= ~this.state.lane30;
		this.state.lane169 = this.state.lane101 ^ this.state.lane169;
		this.state.lane169 &= ~this.state.lane30;
		this.state.lane101 = this.state.lane38 | this.state.lane56;
		this.state.lane142 = this.state.lane101 ^ this.state.lane142;
		this.state.lane142 |= this.state.lane14;
		this.state.lane142 = this.state.lane58 ^ this.state.lane142;
		this.state.lane112 = this.state.lane101 | this.state.lane30;
		this.state.lane112 = this.state.lane153 ^ this.state.lane112;
		// lane22 joins as a gate, by AND NOT or OR, on lane112, lane169 and lane110.
		this.state.lane112 &= ~this.state.lane22;
		this.state.lane153 = this.state.lane38 & ~this.state.lane56;
		this.state.lane76 = this.state.lane132 & ~this.state.lane153;
		this.state.lane76 = this.state.lane101 ^ this.state.lane76;
		this.state.lane169 = this.state.lane76 ^ this.state.lane169;
		this.state.lane169 |= this.state.lane22;
		this.state.lane145 = this.state.lane76 ^ this.state.lane145;
		this.state.lane49 = this.state.lane145 ^ this.state.lane49;
		this.state.lane145 = this.state.lane132 & ~this.state.lane153;
		this.state.lane76 = this.state.lane14 & ~this.state.lane145;
		this.state.lane76 = this.state.lane58 ^ this.state.lane76;
		this.state.lane76 &= ~this.state.lane30;
		this.state.lane145 &= ~this.state.lane14;
		this.state.lane145 = this.state.lane156 ^ this.state.lane145;
		this.state.lane76 = this.state.lane145 ^ this.state.lane76;
		this.state.lane112 = this.state.lane76 ^ this.state.lane112;
		// lane29 absorbs lane112, and lane112 is then reused for another expression built from
		// lane107 and lane22 and finished with lane96.
		this.state.lane29 ^= this.state.lane112;
		this.state.lane112 = this.state.lane132 & this.state.lane153;
		this.state.lane112 = this.state.lane30 | this.state.lane112;
		this.state.lane112 = this.state.lane107 ^ this.state.lane112;
		this.state.lane112 = this.state.lane22 | this.state.lane112;
		this.state.lane153 = this.state.lane132 & this.state.lane153;
		this.state.lane153 ^= this.state.lane56;
		this.state.lane107 = this.state.lane14 & ~this.state.lane153;
		this.state.lane107 = this.state.lane56 ^ this.state.lane107;
		this.state.lane107 = this.state.lane30 | this.state.lane107;
		this.state.lane107 = this.state.lane159 ^ this.state.lane107;
		this.state.lane112 ^= this.state.lane107;
		this.state.lane112 ^= this.state.lane96;
		this.state.lane110 = this.state.lane153 ^ this.state.lane110;
		this.state.lane110 &= ~this.state.lane30;
		this.state.lane110 = this.state.lane142 ^ this.state.lane110;
		this.state.lane110 = this.state.lane22 | this.state.lane110;
		this.state.lane110 = this.state.lane49 ^ this.state.lane110;
		// lane55 absorbs lane110, and lane110 is then reused as lane63 | (lane47 & ~lane55).
		this.state.lane55 ^= this.state.lane110;
		this.state.lane110 = this.state.lane47 & ~this.state.lane55;
		this.state.lane110 = this.state.lane63 | this.state.lane110;
		this.state.lane49 = this.state.lane132 & ~this.state.lane38;
		this.state.lane49 = this.state.lane56 ^ this.state.lane49;
		this.state.lane130 ^= this.state.lane49;
		this.state.lane99 ^= this.state.lane130;
		this.state.lane169 ^= this.state.lane99;
		// lane51 absorbs lane169, which is reused as lane33 | lane51 and later XORed with lane162.
		this.state.lane51 ^= this.state.lane169;
		this.state.lane169 = this.state.lane33 | this.state.lane51;
		// lane91 is narrowed to lane3 & ~lane91 and folded with lane59, lane129 and lane160 into
		// lane24. lane24 then gates the lane149/lane135 terms from the lane32 block.
		this.state.lane91 = this.state.lane3 & ~this.state.lane91;
		this.state.lane59 ^= this.state.lane91;
		this.state.lane59 |= this.state.lane129;
		this.state.lane59 ^= this.state.lane160;
		this.state.lane24 ^= this.state.lane59;
		// The terms below take the form lane24 & ~x or x & lane24, then lane2 gates them by OR or
		// AND NOT before they go by XOR into lane89, lane15, lane19 and lane37.
		this.state.lane103 = this.state.lane24 & ~this.state.lane103;
		this.state.lane103 ^= this.state.lane1;
		this.state.lane125 &= this.state.lane24;
		this.state.lane125 ^= this.state.lane64;
		this.state.lane80 = this.state.lane24 & ~this.state.lane80;
		this.state.lane80 ^= this.state.lane27;
		this.state.lane80 |= this.state.lane2;
		this.state.lane80 ^= this.state.lane125;
		this.state.lane89 ^= this.state.lane80;
		this.state.lane13 &= this.state.lane24;
		this.state.lane13 ^= this.state.lane143;
		this.state.lane13 &= ~this.state.lane2;
		this.state.lane106 &= this.state.lane24;
		this.state.lane106 ^= this.state.lane111;
		this.state.lane106 |= this.state.lane2;
		this.state.lane111 = this.state.lane24 & ~this.state.lane78;
		this.state.lane111 ^= this.state.lane78;
		this.state.lane111 &= ~this.state.lane2;
		this.state.lane111 ^= this.state.lane103;
		this.state.lane15 ^= this.state.lane111;
		this.state.lane111 = this.state.lane15 & ~this.state.lane39;
		this.state.lane103 = this.state.lane138 ^ this.state.lane15;
		this.state.lane92 &= this.state.lane24;
		this.state.lane93 = this.state.lane24 & ~this.state.lane93;
		this.state.lane93 ^= this.state.lane90;
		this.state.lane106 ^= this.state.lane93;
		this.state.lane19 ^= this.state.lane106;
		this.state.lane151 = this.state.lane24 & ~this.state.lane151;
		this.state.lane151 ^= this.state.lane150;
		this.state.lane13 ^= this.state.lane151;
		this.state.lane37 ^= this.state.lane13;
		// lane37 drives pairwise combinations with lane29, lane21 and lane53. lane151, lane90 and
		// lane125 are all lane21 | lane37, lane143 = lane37 & ~(lane37 & ~lane29) equals lane37 &
		// lane29 like lane106, and lane1 = lane37 | (lane29 & ~lane37) equals lane27.
		this.state.lane13 = this.state.lane29 ^ this.state.lane37;
		this.state.lane151 = this.state.lane21 | this.state.lane37;
		this.state.lane150 = this.state.lane37 & ~this.state.lane21;
		this.state.lane106 = this.state.lane29 & this.state.lane37;
		this.state.lane93 = this.state.lane53 & this.state.lane106;
		this.state.lane90 = this.state.lane21 | this.state.lane37;
		this.state.lane78 = this.state.lane37 & ~this.state.lane29;
		this.state.lane143 = this.state.lane37 & ~this.state.lane78;
		this.state.lane80 = this.state.lane53 & this.state.lane37;
		this.state.lane125 = this.state.lane21 | this.state.lane37;
		this.state.lane27 = this.state.lane29 | this.state.lane37;
		this.state.lane64 = this.state.lane29 & ~this.state.lane37;
		this.state.lane1 = this.state.lane37 | this.state.lane64;
		// lane85 = ((lane3 & ~lane85) & lane154 ^ lane79) | lane129, which is XORed with lane82
		// and then into lane44.
		this.state.lane85 = this.state.lane3 & ~this.state.lane85;
		this.state.lane85 &= this.state.lane154;
		this.state.lane85 ^= this.state.lane79;
		this.state.lane85 |= this.state.lane129;
		this.state.lane85 ^= this.state.lane82;
		this.state.lane44 ^= this.state.lane85;
		// lane44 gates the saved lane117, lane100, lane157 and lane81 terms. lane117 is then XORed
		// with lane3 and combined with lane11, lane161 and lane134.
		this.state.lane117 = this.state.lane44 & ~this.state.lane117;
		this.state.lane117 ^= this.state.lane94;
		this.state.lane117 ^= this.state.lane3;
		this.state.lane94 = this.state.lane117 | this.state.lane11;
		this.state.lane85 = this.state.lane161 & ~this.state.lane94;
		this.state.lane82 = this.state.lane94 & ~this.state.lane134;
		this.state.lane79 = this.state.lane94 ^ this.state.lane161;
		this.state.lane79 &= this.state.lane134;
		this.state.lane59 = this.state.lane161 & this.state.lane94;
		this.state.lane59 = this.state.lane134 & ~this.state.lane59;
		this.state.lane59 ^= this.state.lane161;
		// With lane94 = lane117 | lane11, lane94 & ~lane11 equals lane117 & ~lane11.
		this.state.lane160 = this.state.lane94 & ~this.state.lane11;
		this.state.lane91 = this.state.lane161 & ~this.state.lane160;
		this.state.lane91 ^= this.state.lane117;
		this.state.lane91 &= this.state.lane134;
		this.state.lane99 = this.state.lane161 & ~this.state.lane160;
		this.state.lane85 ^= this.state.lane160;
		this.state.lane85 = this.state.lane134 & ~this.state.lane85;
		// lane160 is reused as lane161 & ~lane94, the same value lane85 started with before it was
		// changed.
		this.state.lane160 = this.state.lane161 & ~this.state.lane94;
		this.state.lane130 = this.state.lane161 & this.state.lane117;
		this.state.lane130 = this.state.lane94 ^ this.state.lane130;
		this.state.lane94 = this.state.lane11 & ~this.state.lane117;
		this.state.lane49 = this.state.lane161 & ~this.state.lane117;
		this.state.lane49 = this.state.lane11 ^ this.state.lane49;
		this.state.lane49 = this.state.lane134 & ~this.state.lane49;
		this.state.lane142 = this.state.lane117 & this.state.lane134;
		this.state.lane153 = this.state.lane117 & this.state.lane11;
		this.state.lane107 = this.state.lane161 & this.state.lane153;
		this.state.lane107 = this.state.lane134 & ~this.state.lane107;
		// lane11 & ~(lane117 & lane11) reduces to lane11 & ~lane117.
		this.state.lane159 = this.state.lane11 & ~this.state.lane153;
		this.state.lane76 = this.state.lane134 & ~this.state.lane159;
		this.state.lane76 = this.state.lane130 ^ this.state.lane76;
		// lane112, built in the lane38 block, gates lane76, lane159, lane79, lane59, lane49,
		// lane163 and lane142 in this stretch.
		this.state.lane76 = this.state.lane112 & ~this.state.lane76;
		this.state.lane160 ^= this.state.lane159;
		this.state.lane160 |= this.state.lane134;
		this.state.lane160 ^= this.state.lane161;
		this.state.lane76 ^= this.state.lane160;
		this.state.lane160 = this.state.lane153 ^ this.state.lane161;
		this.state.lane159 = this.state.lane160 & this.state.lane134;
		this.state.lane159 ^= this.state.lane11;
		this.state.lane159 &= this.state.lane112;
		this.state.lane82 ^= this.state.lane160;
		this.state.lane99 = this.state.lane153 ^ this.state.lane99;
		this.state.lane163 = this.state.lane99 ^ this.state.lane163;
		this.state.lane99 = this.state.lane161 & ~this.state.lane117;
		this.state.lane79 = this.state.lane99 ^ this.state.lane79;
		this.state.lane79 = this.state.lane112 & ~this.state.lane79;
		this.state.lane79 = this.state.lane59 ^ this.state.lane79;
		this.state.lane59 = this.state.lane161 & this.state.lane117;
		this.state.lane59 &= this.state.lane134;
		this.state.lane159 = this.state.lane59 ^ this.state.lane159;
		this.state.lane59 = this.state.lane112 & ~this.state.lane59;
		this.state.lane99 = this.state.lane117 & ~this.state.lane11;
		this.state.lane49 = this.state.lane99 ^ this.state.lane49;
		this.state.lane49 &= this.state.lane112;
		this.state.lane49 = this.state.lane163 ^ this.state.lane49;
		this.state.lane99 = this.state.lane161 & this.state.lane99;
		this.state.lane99 = this.state.lane153 ^ this.state.lane99;
		this.state.lane163 = this.state.lane134 | this.state.lane99;
		this.state.lane163 = this.state.lane112 & ~this.state.lane163;
		this.state.lane163 = this.state.lane82 ^ this.state.lane163;
		this.state.lane142 = this.state.lane99 ^ this.state.lane142;
		this.state.lane142 = this.state.lane112 & ~this.state.lane142;
		// lane99 holds lane117 ^ lane11 for the lane77 and lane107 updates before it is narrowed
		// by lane161.
		this.state.lane99 = this.state.lane117 ^ this.state.lane11;
		this.state.lane77 = this.state.lane99 ^ this.state.lane77;
		this.state.lane107 = this.state.lane77 ^ this.state.lane107;
		this.state.lane59 = this.state.lane107 ^ this.state.lane59;
		this.state.lane107 = this.state.lane161 & this.state.lane99;
		this.state.lane107 = this.state.lane153 ^ this.state.lane107;
		this.state.lane91 = this.state.lane107 ^ this.state.lane91;
		this.state.lane91 ^= this.state.lane112;
		this.state.lane99 = this.state.lane161 & ~this.state.lane99;
		this.state.lane99 = this.state.lane94 ^ this.state.lane99;
		this.state.lane85 = this.state.lane99 ^ this.state.lane85;
		this.state.lane142 = this.state.lane85 ^ this.state.lane142;
		// lane100 is narrowed by lane44, mixed with lane114 and sent into lane5. lane5, lane33 and
		// lane51 then get their pairwise combinations.
		this.state.lane100 &= this.state.lane44;
		this.state.lane100 = this.state.lane114 ^ this.state.lane100;
		this.state.lane5 = this.state.lane100 ^ this.state.lane5;
		this.state.lane100 = this.state.lane5 & ~this.state.lane33;
		this.state.lane114 = this.state.lane33 | this.state.lane5;
		this.state.lane85 = this.state.lane5 ^ this.state.lane51;
		// With lane85 = lane5 ^ lane51, (lane33 | lane85) ^ lane85 equals lane33 & ~lane85.
		// Example: lane33=1, lane5=1, lane51=0 gives lane85=1 and lane94=0.
		this.state.lane99 = this.state.lane33 | this.state.lane85;
		this.state.lane94 = this.state.lane33 | this.state.lane85;
		this.state.lane94 = this.state.lane85 ^ this.state.lane94;
		this.state.lane107 = this.state.lane85 ^ this.state.lane33;
		this.state.lane100 = this.state.lane85 ^ this.state.lane100;
		this.state.lane85 = this.state.lane51 & ~this.state.lane5;
		this.state.lane153 = this.state.lane85 & ~this.state.lane33;
		this.state.lane153 = this.state.lane85 ^ this.state.lane153;
		this.state.lane77 = this.state.lane5 & ~this.state.lane51;
		this.state.lane82 = this.state.lane77 & ~this.state.lane33;
		// lane130 = lane51 & ~(lane5 & lane51) equals lane51 & ~lane5, so lane145, lane156 and
		// lane58 are built from the same bits as lane85 at this point.
		this.state.lane160 = this.state.lane5 & this.state.lane51;
		this.state.lane130 = this.state.lane51 & ~this.state.lane160;
		this.state.lane145 = this.state.lane33 | this.state.lane130;
		this.state.lane145 = this.state.lane160 ^ this.state.lane145;
		this.state.lane156 = this.state.lane33 | this.state.lane130;
		this.state.lane156 = this.state.lane130 ^ this.state.lane156;
		this.state.lane58 = this.state.lane33 | this.state.lane130;
		this.state.lane58 = this.state.lane5 ^ this.state.lane58;
		this.state.lane101 = this.state.lane160 ^ this.state.lane33;
		this.state.lane167 = this.state.lane160 & ~this.state.lane33;
		// lane162 becomes lane51 | lane5, so lane158 = lane162 & ~lane51 equals lane5 & ~lane51,
		// the value lane77 holds until it is rebuilt below.
		this.state.lane162 = this.state.lane51 | this.state.lane5;
		this.state.lane28 = this.state.lane162 & ~this.state.lane33;
		this.state.lane28 = this.state.lane130 ^ this.state.lane28;
		this.state.lane130 = this.state.lane33 | this.state.lane162;
		this.state.lane130 = this.state.lane162 ^ this.state.lane130;
		this.state.lane72 = this.state.lane162 & ~this.state.lane33;
		this.state.lane72 = this.state.lane160 ^ this.state.lane72;
		this.state.lane169 = this.state.lane162 ^ this.state.lane169;
		this.state.lane158 = this.state.lane162 & ~this.state.lane51;
		this.state.lane123 = this.state.lane33 | this.state.lane158;
		this.state.lane123 = this.state.lane51 ^ this.state.lane123;
		this.state.lane158 = this.state.lane33 | this.state.lane158;
		this.state.lane158 = this.state.lane77 ^ this.state.lane158;
		this.state.lane99 = this.state.lane162 ^ this.state.lane99;
		this.state.lane77 = this.state.lane5 & ~this.state.lane33;
		this.state.lane77 = this.state.lane162 ^ this.state.lane77;
		// lane162 is reused for the last time as (lane5 & ~lane33) ^ lane85.
		this.state.lane162 = this.state.lane5 & ~this.state.lane33;
		this.state.lane162 = this.state.lane85 ^ this.state.lane162;
		// lane44 also gates lane157 and lane81. The results feed lane23 and lane115, and lane115
		// then forms all two-input combinations with lane134.
		this.state.lane157 = this.state.lane44 & this.state.lane157;
		this.state.lane157 = this.state.lane148 ^ this.state.lane157;
		this.state.lane23 ^= this.state.lane157;
		this.state.lane81 = this.state.lane44 & ~this.state.lane81;
		this.state.lane81 ^= this.state.lane88;
		this.state.lane115 ^= this.state.lane81;
		this.state.lane81 = this.state.lane115 & ~this.state.lane134;
		// lane115 & ~(lane115 & ~lane134) equals lane115 & lane134, the same bits as lane157 on
		// the next line.
		this.state.lane88 = this.state.lane115 & ~this.state.lane81;
		this.state.lane157 = this.state.lane115 & this.state.lane134;
		this.state.lane148 = this.state.lane134 & ~this.state.lane115;
		// (lane134 & ~lane115) | lane115 equals lane134 | lane115, the same as lane70.
		this.state.lane85 = this.state.lane148 | this.state.lane115;
		this.state.lane70 = this.state.lane134 | this.state.lane115;
		this.state.lane139 = this.state.lane89 & this.state.lane115;
		// lane96 is rebuilt from lane3, lane133, lane41, lane98, lane57 and lane68 and XORed into
		// lane0. lane0 then gates the lane38-block terms, with lane62, and the last products with
		// lane32, lane16, lane8 and lane24.
		this.state.lane96 = this.state.lane3 & ~this.state.lane96;
		this.state.lane96 ^= this.state.lane133;
		this.state.lane96 = this.state.lane41 & ~this.state.lane96;
		this.state.lane96 ^= this.state.lane98;
		this.state.lane96 &= this.state.lane57;
		this.state.lane96 ^= this.state.lane68;
		this.state.lane0 ^= this.state.lane96;
		this.state.lane71 |= this.state.lane0;
		this.state.lane71 ^= this.state.lane67;
		this.state.lane66 |= this.state.lane0;
		this.state.lane66 ^= this.state.lane147;
		this.state.lane128 &= ~this.state.lane0;
		this.state.lane128 ^= this.state.lane152;
		this.state.lane128 &= this.state.lane62;
		this.state.lane43 |= this.state.lane0;
		this.state.lane43 ^= this.state.lane165;
		this.state.lane128 ^= this.state.lane43;
		this.state.lane121 ^= this.state.lane128;
		// lane128 = lane0 & ~lane32, and lane32 | lane128 equals lane32 | lane0, so lane43 ends as
		// ((lane32 | lane0) & lane16) ^ lane0.
		this.state.lane128 = this.state.lane0 & ~this.state.lane32;
		this.state.lane43 = this.state.lane32 | this.state.lane128;
		this.state.lane43 &= this.state.lane16;
		this.state.lane43 ^= this.state.lane0;
		this.state.lane102 ^= this.state.lane43;
		this.state.lane102 &= this.state.lane24;
		this.state.lane165 = this.state.lane16 & this.state.lane128;
		this.state.lane152 = this.state.lane8 & ~this.state.lane128;
		// (lane16 & lane128) ^ lane128 equals lane128 & ~lane16, while lane165 keeps the plain
		// AND.
		this.state.lane147 = this.state.lane16 & this.state.lane128;
		this.state.lane147 ^= this.state.lane128;
		this.state.lane118 &= ~this.state.lane0;
		this.state.lane118 ^= this.state.lane164;
		this.state.lane118 = this.state.lane62 & ~this.state.lane118;
		// lane164 = lane0 | lane32 feeds lane128 and lane144 before it is XORed with lane16 and
		// gated by lane8.
		this.state.lane164 = this.state.lane0 | this.state.lane32;
		this.state.lane128 = this.state.lane16 & ~this.state.lane164;
		this.state.lane166 ^= this.state.lane128;
		this.state.lane92 ^= this.state.lane166;
		this.state.lane92 = this.state.lane62 & ~this.state.lane92;
		this.state.lane144 ^= this.state.lane164;
		this.state.lane144 = this.state.lane8 & ~this.state.lane144;
		this.state.lane164 ^= this.state.lane16;
		this.state.lane164 = this.state.lane8 & ~this.state.lane164;
		// lane32 & ~(lane32 & ~lane0) equals lane32 & lane0.
		this.state.lane166 = this.state.lane32 & ~this.state.lane0;
		this.state.lane67 = this.state.lane32 & ~this.state.lane166;
		this.state.lane86 ^= this.state.lane67;
		this.state.lane96 = this.state.lane16 & this.state.lane166;
		// lane166 becomes (lane32 & ~lane0) ^ lane16 and is used unmasked for lane68 and lane152,
		// then narrowed by ~lane8 in place.
		this.state.lane166 ^= this.state.lane16;
		this.state.lane68 = this.state.lane166 & ~this.state.lane8;
		this.state.lane68 = this.state.lane24 & ~this.state.lane68;
		this.state.lane152 ^= this.state.lane166;
		this.state.lane166 &= ~this.state.lane8;
		this.state.lane166 = this.state.lane128 ^ this.state.lane166;
		this.state.lane166 = this.state.lane24 & this.state.lane166;
		// (lane16 & lane0) ^ lane0 equals lane0 & ~lane16.
		this.state.lane57 = this.state.lane16 & this.state.lane0;
		this.state.lane57 ^= this.state.lane0;
		this.state.lane98 = this.state.lane0 ^ this.state.lane32;
		this.state.lane133 = this.state.lane98 ^ this.state.lane16;
		this.state.lane133 &= this.state.lane8;
		// lane133 ends as lane43 ^ (lane8 & (lane0 ^ lane32 ^ lane16)); the method returns
		// nothing, so this and every other result stays in the lane fields.
		this.state.lane133 = this.state.lane43 ^ this.state.lane133;
	}
}
