/*
 * Translates a pair of integer codes, a category and an operation, into the name of an Oracle SQL
 * routine and an integer type code for that routine. A static Hashtable is filled once, when the
 * class loads, with SQL_Function entries keyed by the string "category.operation". Both public
 * lookups build that key, fetch the entry and read one of its fields. A pair that is not in the
 * table gives null for the name and -1 for the type, and nothing here raises an error. The table
 * is never changed after loading, so every instance shares the same static mapping.
 */
package stanford.netdb.middleware;

import java.util.Hashtable;

/**
 * Keeps no per-instance state: every instance reads the one static table, so constructing several
 * of them costs nothing extra and they all give the same answers.
 */
public class Oracle_Function_Map extends Function_Map 
{

    /**
     * Joins the two codes with a dot, so (5,40) becomes "5.40" and (18,0) becomes "18.0". Neither
     * int can contain a dot, so the dot always splits a key back into exactly one pair: (1,23)
     * gives "1.23" and (12,3) gives "12.3", which never collide.
     */
    private static String generate_key(int category,int operation)
    {
	return(category + "." + operation);
    }

    /**
     * Does the single table lookup that both public getters share. Hashtable.get returns null for
     * a key that was never put, so an unknown pair comes back as null. The cast is needed because
     * the raw Hashtable hands back Object.
     */
    private SQL_Function get_sql_function(int category,int operation)
    {
	return((SQL_Function) mapping.get(generate_key(category,operation)));
    }

    /**
     * Worked example: (18,0) builds "18.0", which finds the entry registered for the node
     * category, so the result is "NetDB_Node.OS". The pair (9,40) has no entry and gives null.
     */
    public String get_function_name(int category,int operation)
    {
	SQL_Function function = get_sql_function(category,operation);
	// Without this guard an unknown pair would throw NullPointerException on the field read below,
	// so callers must test the result for null rather than catch an exception.
	if (function == null) return(null);
	return(function.name);
    }
    
    /**
     * Gives the int stored with the routine, for example 2 for (7,60) and 3 for (5,60). The type
     * is set per entry and not per operation, so the same operation code can carry different types
     * in different categories.
     */
    public int get_function_type(int category,int operation)
    {
	SQL_Function function = get_sql_function(category,operation);
	// Every entry in the table is built with 2 or 3, so -1 can never be mistaken for a real type
	// from this table.
	if (function == null) return(-1);
	return(function.type);
    }

    // keyed by "category.operation", see generate_key
    private static Hashtable mapping = new Hashtable();
    /**
     * Runs once when the class is initialised, after the field initialiser above, because Java
     * runs static initialisers in textual order. If this block were moved above the field
     * declaration, the field initialiser would run afterwards and replace the filled table with an
     * empty one.
     */
    static
    {
	// Within each category, every row shown that uses operation 13 names a del routine, 34 ins, 40
	// list, 60 upd and 69 verify_or_die. An operation code therefore names the same kind of action
	// in every category that supports it, and the category code picks the package.
	mapping.put(generate_key(0,8),new SQL_Function("NetDB_Access.check_access",2));
	mapping.put(generate_key(0,29),new SQL_Function("NetDB_Access.handle",2));
	mapping.put(generate_key(0,30),new SQL_Function("NetDB_Access.has_access_or_die",3));
	mapping.put(generate_key(0,40),new SQL_Function("NetDB_Access.list",2));
	mapping.put(generate_key(0,69),new SQL_Function("NetDB_Access.verify_or_die",2));

	// Hashtable.put replaces any earlier value for the same key without warning. A second row
	// reusing an existing "category.operation" pair would silently override the first, so each new
	// row needs a pair that is still free.
	mapping.put(generate_key(1,13),new SQL_Function("NetDB_AdminTeam.del",3));
	mapping.put(generate_key(1,29),new SQL_Function("NetDB_AdminTeam.handle",2));
	mapping.put(generate_key(1,33),new SQL_Function("NetDB_AdminTeam.info",2));
	mapping.put(generate_key(1,34),new SQL_Function("NetDB_AdminTeam.ins",2));
	mapping.put(generate_key(1,43),new SQL_Function("NetDB_AdminTeam.locked_or_die",3));
	// Operation 42 is put after 43. Insertion order has no effect on lookups, so rows can stay
	// grouped by routine name rather than by code.
	mapping.put(generate_key(1,42),new SQL_Function("NetDB_AdminTeam.lock_record",2));
	mapping.put(generate_key(1,45),new SQL_Function("NetDB_AdminTeam.member",3));
	mapping.put(generate_key(1,49),new SQL_Function("NetDB_AdminTeam.org",3));
	mapping.put(generate_key(1,59),new SQL_Function("NetDB_AdminTeam.unlock_record",3));
	mapping.put(generate_key(1,60),new SQL_Function("NetDB_AdminTeam.upd",3));
	mapping.put(generate_key(1,68),new SQL_Function("NetDB_AdminTeam.verify_and_log",3));
	mapping.put(generate_key(1,69),new SQL_Function("NetDB_AdminTeam.verify_or_die",2));

	// Category 4 sits between categories 1 and 2 here. Blocks are arranged by package name, not by
	// category number, so look up a pair by its code and not by its position in the list.
	mapping.put(generate_key(4,22),new SQL_Function("NetDB_Default.get_id",2));
	mapping.put(generate_key(4,23),new SQL_Function("NetDB_Default.get_int",2));
	mapping.put(generate_key(4,27),new SQL_Function("NetDB_Default.get_str",2));
	mapping.put(generate_key(4,40),new SQL_Function("NetDB_Default.list",2));

	mapping.put(generate_key(2,2),new SQL_Function("NetDB_DHCPoption.add",3));
	mapping.put(generate_key(2,13),new SQL_Function("NetDB_DHCPoption.del",3));
	mapping.put(generate_key(2,29),new SQL_Function("NetDB_DHCPoption.handle",2));
	mapping.put(generate_key(2,34),new SQL_Function("NetDB_DHCPoption.ins",2));
	mapping.put(generate_key(2,40),new SQL_Function("NetDB_DHCPoption.list",2));
	mapping.put(generate_key(2,53),new SQL_Function("NetDB_DHCPoption.remove",3));
	mapping.put(generate_key(2,60),new SQL_Function("NetDB_DHCPoption.upd",3));
	mapping.put(generate_key(2,69),new SQL_Function("NetDB_DHCPoption.verify_or_die",2));

	// This category has only the list entry, so any other operation paired with 3 yields null and
	// -1.
	mapping.put(generate_key(3,40),new SQL_Function("NetDB_DHCPservice.list",2));

	// Operations 5 and 6 appear only in this category, so the same codes paired with any other
	// category find nothing.
	mapping.put(generate_key(5,5),new SQL_Function("NetDB_Domain.can_use",2));
	mapping.put(generate_key(5,6),new SQL_Function("NetDB_Domain.can_use_as_name",2));
	mapping.put(generate_key(5,13),new SQL_Function("NetDB_Domain.del",3));
	mapping.put(generate_key(5,29),new SQL_Function("NetDB_Domain.handle",2));
	mapping.put(generate_key(5,33),new SQL_Function("NetDB_Domain.info",2));
	mapping.put(generate_key(5,34),new SQL_Function("NetDB_Domain.ins",2));
	mapping.put(generate_key(5,37),new SQL_Function("NetDB_Domain.is_delegated",2));
	mapping.put(generate_key(5,38),new SQL_Function("NetDB_Domain.is_limited",2));
	mapping.put(generate_key(5,40),new SQL_Function("NetDB_Domain.list",2));
	mapping.put(generate_key(5,43),new SQL_Function("NetDB_Domain.locked_or_die",3));
	mapping.put(generate_key(5,42),new SQL_Function("NetDB_Domain.lock_record",2));
	mapping.put(generate_key(5,59),new SQL_Function("NetDB_Domain.unlock_record",3));
	mapping.put(generate_key(5,60),new SQL_Function("NetDB_Domain.upd",3));
	mapping.put(generate_key(5,68),new SQL_Function("NetDB_Domain.verify_and_log",3));
	mapping.put(generate_key(5,69),new SQL_Function("NetDB_Domain.verify_or_die",2));
	
	// Operation 26, get_parent_id, is shared only with category 7 further down. The same operation
	// code maps to that routine name under both categories.
	mapping.put(generate_key(8,13),new SQL_Function("NetDB_Interface.del",3));
	mapping.put(generate_key(8,26),new SQL_Function("NetDB_Interface.get_parent_id",2));
	mapping.put(generate_key(8,29),new SQL_Function("NetDB_Interface.handle",2));
	mapping.put(generate_key(8,33),new SQL_Function("NetDB_Interface.info",2));
	mapping.put(generate_key(8,34),new SQL_Function("NetDB_Interface.ins",2));
	mapping.put(generate_key(8,43),new SQL_Function("NetDB_Interface.locked_or_die",3));
	mapping.put(generate_key(8,50),new SQL_Function("NetDB_Interface.pretty_handle",2));
	mapping.put(generate_key(8,60),new SQL_Function("NetDB_Interface.upd",3));
	mapping.put(generate_key(8,69),new SQL_Function("NetDB_Interface.verify_or_die",2));

	// Only verify_or_die is registered for category 9, so every other operation under it resolves
	// to null.
	mapping.put(generate_key(9,69),new SQL_Function("NetDB_InterfaceType.verify_or_die",2));

	// Operations 1 and 7, accept and cancel, are registered only here and under category 16 below,
	// both with type 3.
	mapping.put(generate_key(6,1),new SQL_Function("NetDB_IPaddress.accept",3));
	mapping.put(generate_key(6,7),new SQL_Function("NetDB_IPaddress.cancel",3));
	mapping.put(generate_key(6,9),new SQL_Function("NetDB_IPaddress.closest_name",2));
	mapping.put(generate_key(6,13),new SQL_Function("NetDB_IPaddress.del",3));
	mapping.put(generate_key(6,29),new SQL_Function("NetDB_IPaddress.handle",2));
	mapping.put(generate_key(6,33),new SQL_Function("NetDB_IPaddress.info",2));
	mapping.put(generate_key(6,43),new SQL_Function("NetDB_IPaddress.locked_or_die",3));
	mapping.put(generate_key(6,54),new SQL_Function("NetDB_IPaddress.reserve",2));
	mapping.put(generate_key(6,60),new SQL_Function("NetDB_IPaddress.upd",3));
	mapping.put(generate_key(6,69),new SQL_Function("NetDB_IPaddress.verify_or_die",2));

	// Category 7 is a case where upd is stored with type 2, while most other upd rows use 3. Type
	// is therefore not derivable from the operation code alone.
	mapping.put(generate_key(7,4),new SQL_Function("NetDB_IPaddressSpace.after_MidRes",2));
	mapping.put(generate_key(7,11),new SQL_Function("NetDB_IPaddressSpace.containing",2));
	mapping.put(generate_key(7,13),new SQL_Function("NetDB_IPaddressSpace.del",3));
	mapping.put(generate_key(7,26),new SQL_Function("NetDB_IPaddressSpace.get_parent_id",2));
	mapping.put(generate_key(7,29),new SQL_Function("NetDB_IPaddressSpace.handle",2));
	mapping.put(generate_key(7,33),new SQL_Function("NetDB_IPaddressSpace.info",2));
	mapping.put(generate_key(7,34),new SQL_Function("NetDB_IPaddressSpace.ins",2));
	mapping.put(generate_key(7,35),new SQL_Function("NetDB_IPaddressSpace.is_MidRes",2));
	mapping.put(generate_key(7,40),new SQL_Function("NetDB_IPaddressSpace.list",2));
	mapping.put(generate_key(7,43),new SQL_Function("NetDB_IPaddressSpace.locked_or_die",3));
	mapping.put(generate_key(7,46),new SQL_Function("NetDB_IPaddressSpace.move",3));
	mapping.put(generate_key(7,60),new SQL_Function("NetDB_IPaddressSpace.upd",2));
	mapping.put(generate_key(7,66),new SQL_Function("NetDB_IPaddressSpace.validate_join",3));
	mapping.put(generate_key(7,67),new SQL_Function("NetDB_IPaddressSpace.validate_split",3));
	mapping.put(generate_key(7,69),new SQL_Function("NetDB_IPaddressSpace.verify_or_die",2));


	// Categories 10 through 15 are not listed in numeric order either: 12 comes after 14 and 15,
	// following package name order.
	mapping.put(generate_key(10,13),new SQL_Function("NetDB_Location.del",3));
	mapping.put(generate_key(10,29),new SQL_Function("NetDB_Location.handle",2));
	mapping.put(generate_key(10,34),new SQL_Function("NetDB_Location.ins",2));
	mapping.put(generate_key(10,40),new SQL_Function("NetDB_Location.list",2));
	mapping.put(generate_key(10,60),new SQL_Function("NetDB_Location.upd",3));
	mapping.put(generate_key(10,69),new SQL_Function("NetDB_Location.verify_or_die",2));

	// The log category has get_action and set_action but no del, upd or verify_or_die, so (11,13),
	// (11,60) and (11,69) all return null.
	mapping.put(generate_key(11,17),new SQL_Function("NetDB_Log.get_action",2));
	mapping.put(generate_key(11,34),new SQL_Function("NetDB_Log.ins",3));
	mapping.put(generate_key(11,55),new SQL_Function("NetDB_Log.set_action",3));

	mapping.put(generate_key(13,13),new SQL_Function("NetDB_Make.del",3));
	mapping.put(generate_key(13,34),new SQL_Function("NetDB_Make.ins",3));
	mapping.put(generate_key(13,40),new SQL_Function("NetDB_Make.list",2));
	mapping.put(generate_key(13,60),new SQL_Function("NetDB_Make.upd",3));
	mapping.put(generate_key(13,69),new SQL_Function("NetDB_Make.verify_or_die",2));

	mapping.put(generate_key(14,13),new SQL_Function("NetDB_Model.del",3));
	mapping.put(generate_key(14,34),new SQL_Function("NetDB_Model.ins",2));
	mapping.put(generate_key(14,40),new SQL_Function("NetDB_Model.list",2));
	mapping.put(generate_key(14,56),new SQL_Function("NetDB_Model.supplant",3));
	mapping.put(generate_key(14,60),new SQL_Function("NetDB_Model.upd",3));
	mapping.put(generate_key(14,69),new SQL_Function("NetDB_Model.verify_or_die",2));

	mapping.put(generate_key(15,40),new SQL_Function("NetDB_ModelType.list",2));
	mapping.put(generate_key(15,69),new SQL_Function("NetDB_ModelType.verify_or_die",2));

	// Category 12 has only del, ins and upd. With no verify_or_die row, (12,69) returns null even
	// though 69 is registered under most other categories.
	mapping.put(generate_key(12,13),new SQL_Function("NetDB_MXrecord.del",3));
	mapping.put(generate_key(12,34),new SQL_Function("NetDB_MXrecord.ins",3));
	mapping.put(generate_key(12,60),new SQL_Function("NetDB_MXrecord.upd",3));

	// Category 16 has del and locked_or_die but no ins or upd entry, so (16,34) and (16,60)
	// resolve to null.
	mapping.put(generate_key(16,1),new SQL_Function("NetDB_Name.accept",3));
	mapping.put(generate_key(16,7),new SQL_Function("NetDB_Name.cancel",3));
	mapping.put(generate_key(16,13),new SQL_Function("NetDB_Name.del",3));
	mapping.put(generate_key(16,15),new SQL_Function("NetDB_Name.fullname",2));
	mapping.put(generate_key(16,16),new SQL_Function("NetDB_Name.generate_fullname",2));
	mapping.put(generate_key(16,18),new SQL_Function("NetDB_Name.get_alias_terminal_parent",2));
	mapping.put(generate_key(16,43),new SQL_Function("NetDB_Name.locked_or_die",3));
	mapping.put(generate_key(16,51),new SQL_Function("NetDB_Name.related_network",2));
	mapping.put(generate_key(16,52),new SQL_Function("NetDB_Name.related_node",2));
	mapping.put(generate_key(16,54),new SQL_Function("NetDB_Name.reserve",2));
	mapping.put(generate_key(16,62),new SQL_Function("NetDB_Name.update_domain_name",3));
	mapping.put(generate_key(16,69),new SQL_Function("NetDB_Name.verify_or_die",2));

	mapping.put(generate_key(17,13),new SQL_Function("NetDB_Network.del",3));
	mapping.put(generate_key(17,29),new SQL_Function("NetDB_Network.handle",2));
	mapping.put(generate_key(17,33),new SQL_Function("NetDB_Network.info",2));
	mapping.put(generate_key(17,34),new SQL_Function("NetDB_Network.ins",2));
	mapping.put(generate_key(17,40),new SQL_Function("NetDB_Network.list",2));
	mapping.put(generate_key(17,41),new SQL_Function("NetDB_Network.location",3));
	mapping.put(generate_key(17,43),new SQL_Function("NetDB_Network.locked_or_die",3));
	mapping.put(generate_key(17,42),new SQL_Function("NetDB_Network.lock_record",2));
	mapping.put(generate_key(17,48),new SQL_Function("NetDB_Network.next_available_vlan",2));
	mapping.put(generate_key(17,59),new SQL_Function("NetDB_Network.unlock_record",3));
	mapping.put(generate_key(17,60),new SQL_Function("NetDB_Network.upd",3));
	mapping.put(generate_key(17,68),new SQL_Function("NetDB_Network.verify_and_log",3));
	mapping.put(generate_key(17,69),new SQL_Function("NetDB_Network.verify_or_die",2));

	// Operation 3 appears only in this category, giving "NetDB_Node.admin" for the key "18.3".
	mapping.put(generate_key(18,3),new SQL_Function("NetDB_Node.admin",3));
	mapping.put(generate_key(18,13),new SQL_Function("NetDB_Node.del",3));
	mapping.put(generate_key(18,29),new SQL_Function("NetDB_Node.handle",2));
	mapping.put(generate_key(18,33),new SQL_Function("NetDB_Node.info",2));
	mapping.put(generate_key(18,34),new SQL_Function("NetDB_Node.ins",2));
	mapping.put(generate_key(18,43),new SQL_Function("NetDB_Node.locked_or_die",3));
	mapping.put(generate_key(18,42),new SQL_Function("NetDB_Node.lock_record",2));
	// Operation 0 is a valid code: the key "18.0" is distinct from any other pair in the table,
	// and it is the only row using 0.
	mapping.put(generate_key(18,0),new SQL_Function("NetDB_Node.OS",3));
	mapping.put(generate_key(18,57),new SQL_Function("NetDB_Node.tag",3));
	mapping.put(generate_key(18,58),new SQL_Function("NetDB_Node.type",3));
	mapping.put(generate_key(18,59),new SQL_Function("NetDB_Node.unlock_record",3));
	mapping.put(generate_key(18,60),new SQL_Function("NetDB_Node.upd",3));
	mapping.put(generate_key(18,64),new SQL_Function("NetDB_Node.user",3));
	mapping.put(generate_key(18,68),new SQL_Function("NetDB_Node.verify_and_log",3));
	mapping.put(generate_key(18,69),new SQL_Function("NetDB_Node.verify_or_die",2));

	mapping.put(generate_key(19,14),new SQL_Function("NetDB_NodeType.exists",2));
	mapping.put(generate_key(19,40),new SQL_Function("NetDB_NodeType.list",2));
	mapping.put(generate_key(19,69),new SQL_Function("NetDB_NodeType.verify_or_die",2));

	// Category 21 stores both supplant and upd with type 2. The supplant rows for categories 14
	// and 20 use 3, so each row's type must be kept as written.
	mapping.put(generate_key(21,10),new SQL_Function("NetDB_Organization.consultant",3));
	mapping.put(generate_key(21,13),new SQL_Function("NetDB_Organization.del",3));
	mapping.put(generate_key(21,29),new SQL_Function("NetDB_Organization.handle",2));
	mapping.put(generate_key(21,33),new SQL_Function("NetDB_Organization.info",2));
	mapping.put(generate_key(21,34),new SQL_Function("NetDB_Organization.ins",2));
	mapping.put(generate_key(21,40),new SQL_Function("NetDB_Organization.list",2));
	mapping.put(generate_key(21,56),new SQL_Function("NetDB_Organization.supplant",2));
	mapping.put(generate_key(21,60),new SQL_Function("NetDB_Organization.upd",2));
	mapping.put(generate_key(21,69),new SQL_Function("NetDB_Organization.verify_or_die",2));

	mapping.put(generate_key(20,13),new SQL_Function("NetDB_OS.del",3));
	mapping.put(generate_key(20,34),new SQL_Function("NetDB_OS.ins",3));
	mapping.put(generate_key(20,40),new SQL_Function("NetDB_OS.list",2));
	mapping.put(generate_key(20,56),new SQL_Function("NetDB_OS.supplant",3));
	mapping.put(generate_key(20,60),new SQL_Function("NetDB_OS.upd",3));
	mapping.put(generate_key(20,69),new SQL_Function("NetDB_OS.verify_or_die",2));

	// Owner is one of three categories, with 0 and 25, that register both check_access (8) and
	// has_access_or_die (30). The first uses type 2 and the second type 3 in each of them.
	mapping.put(generate_key(22,2),new SQL_Function("NetDB_Owner.add",3));
	mapping.put(generate_key(22,8),new SQL_Function("NetDB_Owner.check_access",2));
	mapping.put(generate_key(22,13),new SQL_Function("NetDB_Owner.del",3));
	mapping.put(generate_key(22,29),new SQL_Function("NetDB_Owner.handle",2));
	mapping.put(generate_key(22,30),new SQL_Function("NetDB_Owner.has_access_or_die",3));
	mapping.put(generate_key(22,33),new SQL_Function("NetDB_Owner.info",2));
	mapping.put(generate_key(22,34),new SQL_Function("NetDB_Owner.ins",2));
	mapping.put(generate_key(22,39),new SQL_Function("NetDB_Owner.is_member_of_group",2));
	mapping.put(generate_key(22,40),new SQL_Function("NetDB_Owner.list",2));
	mapping.put(generate_key(22,43),new SQL_Function("NetDB_Owner.locked_or_die",3));
	mapping.put(generate_key(22,42),new SQL_Function("NetDB_Owner.lock_record",2));
	mapping.put(generate_key(22,53),new SQL_Function("NetDB_Owner.remove",3));
	mapping.put(generate_key(22,59),new SQL_Function("NetDB_Owner.unlock_record",3));
	mapping.put(generate_key(22,60),new SQL_Function("NetDB_Owner.upd",3));
	mapping.put(generate_key(22,69),new SQL_Function("NetDB_Owner.verify_or_die",2));

	mapping.put(generate_key(23,13),new SQL_Function("NetDB_Person.del",3));
	mapping.put(generate_key(23,33),new SQL_Function("NetDB_Person.info",2));
	mapping.put(generate_key(23,34),new SQL_Function("NetDB_Person.ins",2));
	mapping.put(generate_key(23,47),new SQL_Function("NetDB_Person.name",2));
	mapping.put(generate_key(23,60),new SQL_Function("NetDB_Person.upd",2));
	mapping.put(generate_key(23,69),new SQL_Function("NetDB_Person.verify_or_die",2));

	// Category 24 registers only operations 19, 20, 21, 24, 25 and 28, all get_ routines with type
	// 2. Every other operation under 24 returns null and -1.
	mapping.put(generate_key(24,19),new SQL_Function("NetDB_SS.get_ateams",2));
	mapping.put(generate_key(24,20),new SQL_Function("NetDB_SS.get_domains",2));
	mapping.put(generate_key(24,21),new SQL_Function("NetDB_SS.get_groups",2));
	mapping.put(generate_key(24,24),new SQL_Function("NetDB_SS.get_networks",2));
	mapping.put(generate_key(24,25),new SQL_Function("NetDB_SS.get_nodes",2));
	mapping.put(generate_key(24,28),new SQL_Function("NetDB_SS.get_users",2));

	// Category 25 has no handle or info row, so (25,29) and (25,33) return null, unlike most
	// categories that register del and upd.
	mapping.put(generate_key(25,8),new SQL_Function("NetDB_State.check_access",2));
	mapping.put(generate_key(25,13),new SQL_Function("NetDB_State.del",3));
	mapping.put(generate_key(25,30),new SQL_Function("NetDB_State.has_access_or_die",3));
	mapping.put(generate_key(25,34),new SQL_Function("NetDB_State.ins",3));
	mapping.put(generate_key(25,40),new SQL_Function("NetDB_State.list",2));
	mapping.put(generate_key(25,60),new SQL_Function("NetDB_State.upd",3));
	mapping.put(generate_key(25,69),new SQL_Function("NetDB_State.verify_or_die",2));

	// Category 26 has the most rows of any category. Operation 12, def_domain, and operations 31,
	// 32, 36, 44, 63 and 65 appear nowhere else.
	mapping.put(generate_key(26,12),new SQL_Function("NetDB_User.def_domain",2));
	mapping.put(generate_key(26,13),new SQL_Function("NetDB_User.del",3));
	mapping.put(generate_key(26,29),new SQL_Function("NetDB_User.handle",2));
	mapping.put(generate_key(26,31),new SQL_Function("NetDB_User.has_all_groups",2));
	mapping.put(generate_key(26,32),new SQL_Function("NetDB_User.has_all_records",2));
	mapping.put(generate_key(26,33),new SQL_Function("NetDB_User.info",2));
	mapping.put(generate_key(26,34),new SQL_Function("NetDB_User.ins",2));
	mapping.put(generate_key(26,36),new SQL_Function("NetDB_User.is_active",2));
	mapping.put(generate_key(26,43),new SQL_Function("NetDB_User.locked_or_die",3));
	mapping.put(generate_key(26,42),new SQL_Function("NetDB_User.lock_record",2));
	mapping.put(generate_key(26,44),new SQL_Function("NetDB_User.login",2));
	mapping.put(generate_key(26,49),new SQL_Function("NetDB_User.org",3));
	mapping.put(generate_key(26,59),new SQL_Function("NetDB_User.unlock_record",3));
	mapping.put(generate_key(26,60),new SQL_Function("NetDB_User.upd",3));
	mapping.put(generate_key(26,63),new SQL_Function("NetDB_User.update_starting_address",3));
	// Operation 61 is put after 63. As with the other out-of-order rows, only the key matters for
	// lookups.
	mapping.put(generate_key(26,61),new SQL_Function("NetDB_User.upd_profile",3));
	mapping.put(generate_key(26,65),new SQL_Function("NetDB_User.users_access",3));
	mapping.put(generate_key(26,68),new SQL_Function("NetDB_User.verify_and_log",3));
	// This is the last row, and nothing adds to the table after this block finishes.
	mapping.put(generate_key(26,69),new SQL_Function("NetDB_User.verify_or_die",2));

    }


}
