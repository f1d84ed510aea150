-- Stand-in for the Oracle database schema (not the real thing): test data only.
--
-- The searches: the FS_* views that the full searches select from (SQL text of the
-- X_FS_Parameters classes and middleware/Full_Search), over the tables of the files before; and
-- the search_* views that package NetDB_SS shares with them. A view may have several rows per
-- record (one per group, name, ...): the searches select distinct ids. An IP column is hex
-- (IPaddress.toString(16)), as in 30_network.sql. modified, mod_by_name, mod_by_netid, created,
-- created_by_name and created_by_netid are the Lockable stamps that Full_Search.modBlock selects.

CREATE ALIAS IP_HEX FOR 'stubs.oracle.Functions.ip_hex';

-- Nodes ----------------------------------------------------------------------------------------

-- the addresses of nodes: ip_type ipc_ip for one of the node itself, intfc_ip for one of its
-- interfaces (and a row with no address for an interface that has none)
CREATE VIEW search_node_address AS
    SELECT referent_id node_id, id, hex, address, 'ipc_ip' ip_type, CAST(NULL AS VARCHAR(64)) hw_address
        FROM ip_address WHERE referent_type = 'node'
    UNION ALL SELECT i.node_id, a.id, a.hex, a.address, 'intfc_ip', i.hw_address
        FROM interface i LEFT JOIN ip_address a ON a.referent_type = 'interface' AND a.referent_id = i.id;

-- the A names in use of nodes, their interfaces and their addresses, with name_type as
-- NetDB_SS.get_nodes sends it
CREATE VIEW search_node_a_name AS
    SELECT n.id, n.name, n.fullname, n.referent_id node_id, 'node_name' name_type, CAST(NULL AS VARCHAR(64)) address,
        CAST(NULL AS VARCHAR(16)) ip_type FROM dns_name_v n WHERE n.referent_type = 'node' AND n.dns_type = 'A' AND n.accepted
    UNION ALL SELECT n.id, n.name, n.fullname, i.node_id, 'intfc_name', NULL, NULL FROM dns_name_v n
        JOIN interface i ON i.id = n.referent_id WHERE n.referent_type = 'interface' AND n.dns_type = 'A' AND n.accepted
    UNION ALL SELECT n.id, n.name, n.fullname, a.node_id, CASE a.ip_type WHEN 'ipc_ip' THEN 'ipc_addr_name' ELSE 'ip_addr_name' END,
        a.address, a.ip_type FROM dns_name_v n JOIN search_node_address a ON a.id = n.referent_id
        WHERE n.referent_type = 'address' AND n.dns_type = 'A' AND n.accepted;

-- those A names, and the aliases (CNAME) and MX names in use that point at them: target is the
-- A name pointed at, name_type is the target's, or MX
CREATE VIEW search_node_name AS
    SELECT id, name, fullname, node_id, 'A' dns_type, name_type, address, ip_type, CAST(NULL AS VARCHAR(255)) target_name,
        CAST(NULL AS VARCHAR(600)) target, CAST(NULL AS INTEGER) mx_pref FROM search_node_a_name
    UNION ALL SELECT m.id, m.name, m.fullname, t.node_id, m.dns_type, CASE m.dns_type WHEN 'MX' THEN 'MX' ELSE t.name_type END,
        t.address, t.ip_type, t.name, t.fullname, m.mx_pref FROM dns_name_v m JOIN search_node_a_name t ON t.id = m.alias_of
        WHERE m.dns_type IN ('CNAME', 'MX') AND m.accepted;

CREATE VIEW FS_Node AS
    SELECT n.id, s.name state, o.name department, l.name location, l.site, l.code, n.room, n.expires expiration,
        k.name make, m.name model, v.name os, g.name owner, n.comments, t.custom_field, d.dhcp_option,
        n.modified, mb.name mod_by_name, mb.netid mod_by_netid, n.created, cb.name created_by_name, cb.netid created_by_netid
    FROM node n JOIN state s ON s.id = n.state_id JOIN model m ON m.id = n.model_id JOIN make k ON k.id = m.make_id
    LEFT JOIN organization o ON o.id = n.org_id LEFT JOIN location l ON l.id = n.location_id
    LEFT JOIN node_oses x ON x.node_id = n.id LEFT JOIN os v ON v.id = x.os_id
    LEFT JOIN record_owner r ON r.record_type = 'node' AND r.record_id = n.id LEFT JOIN owner g ON g.id = r.owner_id
    LEFT JOIN (SELECT node_id, label || '#eql' || tag_value custom_field FROM node_tags) t ON t.node_id = n.id
    LEFT JOIN (SELECT i.node_id, e.option_label || '#eql' || e.option_value dhcp_option FROM interface i
        JOIN dhcp_setting e ON e.record_type = 'interface' AND e.record_id = i.id) d ON d.node_id = n.id
    LEFT JOIN person mb ON mb.id = n.modified_by LEFT JOIN person cb ON cb.id = n.created_by;

-- id: the name's; name_type: node, alias, interface or ip
CREATE VIEW FS_NameNode AS
    SELECT id, node_id, lower(fullname) fullname_lc, CASE WHEN dns_type = 'CNAME' THEN 'alias' WHEN name_type = 'node_name'
        THEN 'node' WHEN name_type = 'intfc_name' THEN 'interface' ELSE 'ip' END name_type
    FROM search_node_name WHERE dns_type <> 'MX';

-- the names a node receives mail for
CREATE VIEW FS_NodeMX AS SELECT node_id id, lower(fullname) fullname_lc FROM search_node_name WHERE dns_type = 'MX';

CREATE VIEW FS_NodeIPaddress AS SELECT node_id id, hex IPaddress, hw_address HW_address FROM search_node_address;

CREATE VIEW FS_Node_Admin AS
    SELECT a.node_id id, t.name ateam, p.name admin_name, p.netid admin_netid FROM node_admins a
    LEFT JOIN admin_team t ON t.id = a.admin_team_id LEFT JOIN person p ON p.id = a.person_id;

CREATE VIEW FS_Node_User AS
    SELECT u.node_id id, p.netid user_netid, p.name user_name FROM node_users u JOIN person p ON p.id = u.person_id;

CREATE VIEW FS_NodeType AS SELECT x.node_id id, t.name type FROM node_types x JOIN node_type t ON t.id = x.node_type_id;

-- Networks -------------------------------------------------------------------------------------

-- the addresses of a network's own and of its address spaces' pools
CREATE VIEW search_network_address AS
    SELECT referent_id network_id, id, hex, address FROM ip_address WHERE referent_type = 'network'
    UNION ALL SELECT s.network_id, a.id, a.hex, a.address FROM ip_address a
        JOIN address_space s ON a.referent_type = 'addressspace' AND s.id = a.referent_id;

-- name: the network's handle (its first full name, as NetDB_Network.handle)
CREATE VIEW FS_NetworkInfo AS
    SELECT n.id, (SELECT MIN(fullname) FROM dns_name_v WHERE referent_type = 'network' AND referent_id = n.id AND accepted) name,
        CAST(n.vlan AS VARCHAR) vlan, d.name dhcp_service, g.name owner, n.comments,
        n.modified, mb.name mod_by_name, mb.netid mod_by_netid, n.created, cb.name created_by_name, cb.netid created_by_netid
    FROM network n LEFT JOIN dhcp_service d ON d.id = n.dhcp_service_id
    LEFT JOIN record_owner r ON r.record_type = 'network' AND r.record_id = n.id LEFT JOIN owner g ON g.id = r.owner_id
    LEFT JOIN person mb ON mb.id = n.modified_by LEFT JOIN person cb ON cb.id = n.created_by;

CREATE VIEW FS_NameNetwork AS
    SELECT referent_id id, lower(fullname) fullname_lc FROM dns_name_v WHERE referent_type = 'network' AND accepted;

-- address, broadcast: the first and last address of the space
CREATE VIEW FS_AddressSpace AS SELECT network_id id, first_hex address, last_hex broadcast, comments FROM address_space;

CREATE VIEW FS_AddressSpaceOwner AS
    SELECT s.network_id id, g.name owner FROM address_space s
    JOIN record_owner r ON r.record_type = 'addressspace' AND r.record_id = s.id JOIN owner g ON g.id = r.owner_id;

CREATE VIEW FS_NetworkIPaddresses AS
    SELECT a.network_id id, a.hex IPaddress, lower(n.fullname) fullname_lc FROM search_network_address a
    LEFT JOIN dns_name_v n ON n.referent_type = 'address' AND n.referent_id = a.id AND n.accepted;

-- People ---------------------------------------------------------------------------------------

-- owner: the groups the user is a member of; cons_name: a consultant of one of the user's
-- departments; starting_address: hex
CREATE VIEW FS_User AS
    SELECT u.id, p.netid, p.name, o.name organization, p.email, p.phone, u.default_domain def_domain, u.default_group def_group,
        IP_HEX(u.starting_address) starting_address, u.last_login, g.name owner, u.comments, cp.name cons_name,
        u.modified, mb.name mod_by_name, mb.netid mod_by_netid, u.created, cb.name created_by_name, cb.netid created_by_netid
    FROM netdb_user u JOIN person p ON p.id = u.id
    LEFT JOIN user_org x ON x.user_id = u.id LEFT JOIN organization o ON o.id = x.org_id
    LEFT JOIN consultant c ON c.org_id = x.org_id LEFT JOIN person cp ON cp.id = c.person_id
    LEFT JOIN owner_member r ON r.user_id = u.id LEFT JOIN owner g ON g.id = r.owner_id
    LEFT JOIN person mb ON mb.id = u.modified_by LEFT JOIN person cb ON cb.id = u.created_by;

CREATE VIEW FS_Owner AS
    SELECT g.id, g.name owner, g.description comments,
        g.modified, mb.name mod_by_name, mb.netid mod_by_netid, g.created, cb.name created_by_name, cb.netid created_by_netid
    FROM owner g LEFT JOIN person mb ON mb.id = g.modified_by LEFT JOIN person cb ON cb.id = g.created_by;

CREATE VIEW FS_AdminTeam AS
    SELECT t.id, t.name, o.name organization, g.name owner, p.name member_name, p.netid member_netid, t.email, t.phone, t.comments,
        t.modified, mb.name mod_by_name, mb.netid mod_by_netid, t.created, cb.name created_by_name, cb.netid created_by_netid
    FROM admin_team t LEFT JOIN admin_team_org x ON x.ateam_id = t.id LEFT JOIN organization o ON o.id = x.org_id
    LEFT JOIN record_owner r ON r.record_type = 'adminteam' AND r.record_id = t.id LEFT JOIN owner g ON g.id = r.owner_id
    LEFT JOIN admin_team_member m ON m.ateam_id = t.id LEFT JOIN person p ON p.id = m.person_id
    LEFT JOIN person mb ON mb.id = t.modified_by LEFT JOIN person cb ON cb.id = t.created_by;

-- Domains --------------------------------------------------------------------------------------

-- owner, assignNamesIn, useAsName: the groups with access MODIFY, CREATE_NAMES_IN, USE_AS_NAME
CREATE VIEW FS_Domain AS
    SELECT d.id, d.name domain, d.name fqdn, CASE WHEN d.limited THEN 1 ELSE 0 END limited,
        CASE WHEN d.delegated THEN 1 ELSE 0 END delegated, gu.name useAsName, ga.name assignNamesIn, g.name owner, d.comments,
        d.modified, mb.name mod_by_name, mb.netid mod_by_netid, d.created, cb.name created_by_name, cb.netid created_by_netid
    FROM domain d
    LEFT JOIN record_owner r ON r.record_type = 'domain' AND r.record_id = d.id LEFT JOIN owner g ON g.id = r.owner_id
    LEFT JOIN record_owner ra ON ra.record_type = 'domain_assign' AND ra.record_id = d.id LEFT JOIN owner ga ON ga.id = ra.owner_id
    LEFT JOIN record_owner ru ON ru.record_type = 'domain_use' AND ru.record_id = d.id LEFT JOIN owner gu ON gu.id = ru.owner_id
    LEFT JOIN person mb ON mb.id = d.modified_by LEFT JOIN person cb ON cb.id = d.created_by;

-- The log --------------------------------------------------------------------------------------

-- the audit log rows (stubs.oracle.Audit) of the record types Log_Entry.RECORD_TYPE knows, with
-- the operating user (name, netid); for a node also its state and addresses now
CREATE VIEW FS_Log AS
    SELECT l.id, l.logdate, l.record_name, l.record_id, t.recordtype, t.recordtype_display, a.hex IPaddress,
        a.address IPaddress_txt, s.name state, p.name, p.netid, l.action
    FROM audit_log l JOIN (VALUES ('adminteam', 'admin_team', 'Admin Team'), ('domain', 'domain', 'Domain'),
        ('network', 'network', 'Network'), ('node', 'node', 'Node'), ('owner', 'owner', 'Owner'), ('user', 'user', 'User'))
        t (record_type, recordtype, recordtype_display) ON t.record_type = l.record_type
    LEFT JOIN person p ON p.id = l.user_id
    LEFT JOIN node n ON l.record_type = 'node' AND n.id = l.record_id LEFT JOIN state s ON s.id = n.state_id
    LEFT JOIN search_node_address a ON l.record_type = 'node' AND a.node_id = l.record_id AND a.hex IS NOT NULL;

COMMIT;
