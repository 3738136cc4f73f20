/*
 * Stand-in for the Windows cluster API (clusapi.h). The cluster service can't be had here: the
 * functions in clusapi.c read the cluster registry file named by CLUSTER_REGISTRY (keys
 * cluster=<name>, nodes=<node> ..., <node>.state=up|down). Only the functions, types and
 * constants that ClusterQueries.c uses, under their Windows names.
 */
#ifndef CLUSAPI_STANDIN_H
#define CLUSAPI_STANDIN_H

typedef unsigned short WCHAR;   /* 16-bit, as on Windows and in JNI */
typedef WCHAR *LPWSTR;
typedef const WCHAR *LPCWSTR;
typedef unsigned int DWORD;
typedef DWORD *LPDWORD;
typedef int BOOL;

typedef struct _HCLUSTER *HCLUSTER;
typedef struct _HCLUSENUM *HCLUSENUM;
typedef struct _HNODE *HNODE;

typedef enum NODE_CLUSTER_STATE
{
  ClusterStateNotInstalled = 0x00,
  ClusterStateNotConfigured = 0x01,
  ClusterStateNotRunning = 0x03,
  ClusterStateRunning = 0x13
} NODE_CLUSTER_STATE;

typedef enum CLUSTER_NODE_STATE
{
  ClusterNodeUp = 0,
  ClusterNodeDown = 1
} CLUSTER_NODE_STATE;

#define CLUSTER_ENUM_NODE 1

#define ERROR_SUCCESS 0
#define ERROR_MORE_DATA 234
#define ERROR_NO_MORE_ITEMS 259

DWORD GetNodeClusterState(LPCWSTR lpszNodeName, LPDWORD pdwClusterState);
HCLUSTER OpenCluster(LPCWSTR lpszClusterName);
BOOL CloseCluster(HCLUSTER hCluster);
HCLUSENUM ClusterOpenEnum(HCLUSTER hCluster, DWORD dwType);
DWORD ClusterEnum(HCLUSENUM hEnum, DWORD dwIndex, LPDWORD lpdwType, LPWSTR lpszName,
                  LPDWORD lpcchName);
DWORD ClusterCloseEnum(HCLUSENUM hEnum);
HNODE OpenClusterNode(HCLUSTER hCluster, LPCWSTR lpszNodeName);
CLUSTER_NODE_STATE GetClusterNodeState(HNODE hNode);
BOOL CloseClusterNode(HNODE hNode);

#endif
