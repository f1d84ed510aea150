#!/usr/bin/env bash
# hosts.sh — real test hosts from Debian packages, on loopback high ports, for the integration tests.
#
#   hosts.sh install           apt-get install the KDC, slapd, LDAP/SASL tools and dnsmasq, non-interactively
#                              (debconf preseeded: /etc/krb5.conf gets default_realm TEST.NETDB and our KDC;
#                              slapd creates no database of its own; no system service is started).
#   hosts.sh start <dir>       MIT KDC for realm TEST.NETDB on 127.0.0.1:18888 (tcp+udp), database, principals
#                              and keytabs in <dir>/krb; slapd on ldap://127.0.0.1:13389 (back_mdb
#                              dc=Stanford,dc=edu, SASL GSSAPI as ldap/127.0.0.1) in <dir>/ldap with the entries
#                              dc=Stanford,dc=edu and cn=People,dc=Stanford,dc=edu; writes <dir>/env.
#                              Idempotent: an existing realm/database is reused, a running host is left alone.
#   hosts.sh ldif <dir> <file> ldapadd <file> as the rootdn (simple bind over ldap://).
#   hosts.sh dns <dir> <srv-name> <target:port:priority:weight>...
#                              (re)starts dnsmasq on 127.0.0.1:15353 (udp+tcp) serving those SRV records, plus an
#                              A record 127.0.0.1 for each target name.
#   hosts.sh stop <dir>        stops dnsmasq, slapd and the KDC by their pid files (data stays; rm -rf <dir> to reset).
set -euo pipefail

REALM=TEST.NETDB KDC_PORT=18888 LDAP_PORT=13389 DNS_PORT=15353
BASE=dc=Stanford,dc=edu PEOPLE=cn=People,dc=Stanford,dc=edu ROOTDN=cn=admin,dc=Stanford,dc=edu ROOTPW=netdb-test
# principal[:keytab name]; the default keytab name is the principal with '/' replaced by '_'
PRINCIPALS="netdb/localhost:server ldap/127.0.0.1:ldap netdbdir:directory alice bob bob/root carol mallory"
SCRIPTS=$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)

die() { echo "hosts.sh: $*" >&2; exit 1; }

# running <pidfile> <program>: the pid in the file is alive (not a zombie) and is that program
running() {
  local p c s
  p=$(cat "$1" 2>/dev/null) && [ -n "$p" ] && read -r _ c s _ < "/proc/$p/stat" 2>/dev/null &&
    [ "$c" = "($2)" ] && [ "$s" != Z ]
}

stop_pid() {
  if running "$1" "$2"; then
    local p; p=$(cat "$1"); kill "$p"
    for _ in $(seq 50); do running "$1" "$2" || break; sleep 0.1; done
    ! running "$1" "$2" || kill -9 "$p"
    echo "stopped $2 ($p)"
  fi
  rm -f "$1"
}

port_open() { (exec 3<>"/dev/tcp/127.0.0.1/$1") 2>/dev/null; }
wait_port() { for _ in $(seq 100); do port_open "$1" && return 0; sleep 0.1; done; die "nothing listens on 127.0.0.1:$1 ($2)"; }
port_free() { ! port_open "$1" || die "127.0.0.1:$1 is already in use by another process"; }

need_dir() { [ -n "${1:-}" ] || die "usage: $0 $CMD <dir> ..."; mkdir -p "$1"; D=$(cd "$1" && pwd); }

do_install() {
  debconf-set-selections <<EOF
krb5-config krb5-config/default_realm string $REALM
krb5-config krb5-config/add_servers boolean true
krb5-config krb5-config/kerberos_servers string 127.0.0.1:$KDC_PORT
krb5-config krb5-config/read_conf boolean true
slapd slapd/no_configuration boolean true
EOF
  # keep package scripts from starting system daemons (on 88/389/749) during the install
  if [ ! -e /usr/sbin/policy-rc.d ]; then
    printf '#!/bin/sh\nexit 101\n' > /usr/sbin/policy-rc.d; chmod +x /usr/sbin/policy-rc.d
    trap 'rm -f /usr/sbin/policy-rc.d' EXIT
  fi
  local pkgs="krb5-kdc krb5-admin-server krb5-user slapd ldap-utils libsasl2-modules-gssapi-mit dnsmasq-base"
  export DEBIAN_FRONTEND=noninteractive
  apt-get install -y -q --no-install-recommends $pkgs || { apt-get update -q && apt-get install -y -q --no-install-recommends $pkgs; }
}

start_krb() {
  local k=$D/krb; mkdir -p "$k"
  cat > "$k/kdc.conf" <<EOF
[kdcdefaults]
    kdc_listen = 127.0.0.1:$KDC_PORT
    kdc_tcp_listen = 127.0.0.1:$KDC_PORT
[realms]
    $REALM = {
        database_name = $k/principal
        key_stash_file = $k/stash
        acl_file = $k/kadm5.acl
        max_life = 24h
        max_renewable_life = 7d
        supported_enctypes = aes256-cts-hmac-sha1-96:normal aes128-cts-hmac-sha1-96:normal
    }
[logging]
    default = FILE:$k/kdc.log
EOF
  cat > "$k/krb5.conf" <<EOF
[libdefaults]
    default_realm = $REALM
    dns_lookup_realm = false
    dns_lookup_kdc = false
    rdns = false
    dns_canonicalize_hostname = false
    udp_preference_limit = 1
    ticket_lifetime = 10h
    renew_lifetime = 7d
[realms]
    $REALM = {
        kdc = 127.0.0.1:$KDC_PORT
    }
[domain_realm]
    localhost = $REALM
    127.0.0.1 = $REALM
    .netdb.test = $REALM
EOF
  export KRB5_CONFIG=$k/krb5.conf KRB5_KDC_PROFILE=$k/kdc.conf
  [ -e "$k/principal" ] || kdb5_util create -s -r "$REALM" -P netdb-master-key > /dev/null
  if ! running "$k/krb5kdc.pid" krb5kdc; then
    port_free $KDC_PORT
    krb5kdc -P "$k/krb5kdc.pid"
    wait_port $KDC_PORT "krb5kdc, see $k/kdc.log"
    echo "krb5kdc: $REALM on 127.0.0.1:$KDC_PORT (pid $(cat "$k/krb5kdc.pid"))"
  fi
  local entry p kt
  for entry in $PRINCIPALS; do
    p=${entry%%:*} kt=${entry#*:}; kt=$k/${kt//\//_}.keytab
    [ -s "$kt" ] && continue
    kadmin.local -q "addprinc -randkey $p" > /dev/null 2>&1 || true   # may already exist
    kadmin.local -q "ktadd -k $kt $p" > /dev/null
    [ -s "$kt" ] || die "could not write $kt for $p"
  done
}

start_ldap() {
  local l=$D/ldap; mkdir -p "$l/data"
  cat > "$l/slapd.conf" <<EOF
include /etc/ldap/schema/core.schema
include /etc/ldap/schema/cosine.schema
include /etc/ldap/schema/inetorgperson.schema
include $SCRIPTS/netdb-people.schema
pidfile $l/slapd.pid
argsfile $l/slapd.args
modulepath /usr/lib/ldap
moduleload back_mdb
# SASL GSSAPI: slapd accepts as ldap/<sasl-host>, keys from KRB5_KTNAME (set when slapd is started)
sasl-realm $REALM
sasl-host 127.0.0.1
database mdb
suffix "$BASE"
rootdn "$ROOTDN"
rootpw $ROOTPW
directory $l/data
maxsize 268435456
index objectClass eq
index uid,suSUNetID,suRegID,suGeneralID,sn eq
access to * by * read
EOF
  if ! running "$l/slapd.pid" slapd; then
    port_free $LDAP_PORT
    if [ ! -e "$l/data/data.mdb" ]; then
      printf 'dn: %s\nobjectClass: dcObject\nobjectClass: organization\ndc: Stanford\no: Stanford\n\ndn: %s\nobjectClass: organizationalRole\ncn: People\n' \
        "$BASE" "$PEOPLE" | slapadd -q -f "$l/slapd.conf" || { rm -f "$l"/data/*; die "slapadd failed"; }
    fi
    # -d stats keeps slapd in the foreground (so in the background here) and logs operations to slapd.log
    KRB5_KTNAME=FILE:$D/krb/ldap.keytab KRB5_CONFIG=$D/krb/krb5.conf \
      setsid slapd -d stats -f "$l/slapd.conf" -h "ldap://127.0.0.1:$LDAP_PORT/" < /dev/null >> "$l/slapd.log" 2>&1 &
    wait_port $LDAP_PORT "slapd, see $l/slapd.log"
    echo "slapd: ldap://127.0.0.1:$LDAP_PORT (pid $(cat "$l/slapd.pid"))"
  fi
}

write_env() {
  local k=$D/krb entry p kt
  {
    echo "# written by scripts/hosts.sh start; source it"
    echo "export KRB5_CONFIG=$k/krb5.conf KRB5_KDC_PROFILE=$k/kdc.conf KRB5CCNAME=FILE:$k/ccache"
    echo "export NETDB_REALM=$REALM NETDB_KDC=127.0.0.1:$KDC_PORT NETDB_KDC_PORT=$KDC_PORT"
    echo "export NETDB_KRB5_CONF=$k/krb5.conf NETDB_JAVA_KRB5=-Djava.security.krb5.conf=$k/krb5.conf"
    echo "export NETDB_LDAP_PORT=$LDAP_PORT NETDB_LDAP_URL=ldap://127.0.0.1:$LDAP_PORT"
    echo "export NETDB_LDAP_BASE=$BASE NETDB_LDAP_PEOPLE=$PEOPLE NETDB_LDAP_ROOTDN=$ROOTDN NETDB_LDAP_ROOTPW=$ROOTPW"
    echo "export NETDB_DNS_PORT=$DNS_PORT NETDB_DNS_URL=dns://127.0.0.1:$DNS_PORT"
    echo "export NETDB_SERVER_PRINCIPAL=netdb/localhost@$REALM NETDB_SERVER_KEYTAB=$k/server.keytab"
    echo "export NETDB_LDAP_PRINCIPAL=ldap/127.0.0.1@$REALM NETDB_LDAP_KEYTAB=$k/ldap.keytab"
    echo "export NETDB_DIRECTORY_PRINCIPAL=netdbdir@$REALM NETDB_DIRECTORY_KEYTAB=$k/directory.keytab"
    for entry in $PRINCIPALS; do
      [ "$entry" = "${entry%%:*}" ] || continue
      p=$entry kt=${entry//\//_}
      echo "export NETDB_KEYTAB_${kt^^}=$k/$kt.keytab   # $p@$REALM"
    done
  } > "$D/env"
}

start_dns() {
  local n=$D/dns name=$1 spec t port prio weight; shift
  [ -n "$name" ] && [ $# -gt 0 ] || die "usage: $0 dns <dir> <srv-name> <target:port:priority:weight>..."
  mkdir -p "$n"; stop_pid "$n/dnsmasq.pid" dnsmasq
  port_free $DNS_PORT
  local args=(--keep-in-foreground --no-resolv --no-hosts --bind-interfaces --listen-address=127.0.0.1
              --port=$DNS_PORT --pid-file="$n/dnsmasq.pid" --log-facility="$n/dnsmasq.log" --log-queries)
  declare -A hosts=()
  for spec; do
    IFS=: read -r t port prio weight <<< "$spec"
    [ -n "$t" ] && [ -n "$port" ] || die "bad SRV target '$spec' (want target:port:priority:weight)"
    args+=(--srv-host="$name,$t,$port,${prio:-0},${weight:-0}")
    [[ $t =~ ^[0-9.]+$ ]] || hosts[$t]=1
  done
  for t in "${!hosts[@]}"; do args+=(--host-record="$t,127.0.0.1"); done
  setsid dnsmasq "${args[@]}" < /dev/null >> "$n/dnsmasq.out" 2>&1 &
  wait_port $DNS_PORT "dnsmasq, see $n/dnsmasq.out"
  for _ in $(seq 50); do running "$n/dnsmasq.pid" dnsmasq && break; sleep 0.1; done
  echo "dnsmasq: 127.0.0.1:$DNS_PORT serves SRV $name -> $* (pid $(cat "$n/dnsmasq.pid"))"
}

CMD=${1:-}; shift || true
case $CMD in
  install) do_install ;;
  start)   need_dir "${1:-}"
           command -v krb5kdc > /dev/null && command -v slapd > /dev/null || die "run '$0 install' first"
           start_krb; start_ldap; write_env; echo "env: $D/env" ;;
  ldif)    need_dir "${1:-}"; [ -r "${2:-}" ] || die "usage: $0 ldif <dir> <file.ldif>"
           ldapadd -x -H "ldap://127.0.0.1:$LDAP_PORT" -D "$ROOTDN" -w "$ROOTPW" -f "$2" ;;
  dns)     need_dir "${1:-}"; shift; start_dns "$@" ;;
  stop)    need_dir "${1:-}"
           stop_pid "$D/dns/dnsmasq.pid" dnsmasq; stop_pid "$D/ldap/slapd.pid" slapd
           stop_pid "$D/krb/krb5kdc.pid" krb5kdc ;;
  *)       die "usage: $0 install | start <dir> | stop <dir> | ldif <dir> <file.ldif> | dns <dir> <srv-name> <target:port:priority:weight>..." ;;
esac
