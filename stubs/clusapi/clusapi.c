/*
 * Stand-in for the Windows cluster API. The cluster service can't be had here: the cluster is
 * the registry file named by CLUSTER_REGISTRY (cluster=<name>, nodes=<node> ...,
 * <node>.state=up|down). A missing file is a machine with no cluster.
 */
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#include "clusapi.h"

#define MAX_NODES 64
#define NAME_LEN 256
#define LINE_LEN 4096

struct _HCLUSTER
{
  int count;
  char names[MAX_NODES][NAME_LEN];
  int up[MAX_NODES];
};

struct _HCLUSENUM
{
  HCLUSTER cluster;
};

struct _HNODE
{
  int up;
};

/* The registry's value for key, "" when the file or the key is missing. */
static void lookup(const char *key, char *value, size_t size)
{
  const char *file = getenv("CLUSTER_REGISTRY");
  FILE *in = file != NULL ? fopen(file, "r") : NULL;
  char line[LINE_LEN];
  size_t keyLen = strlen(key);

  value[0] = '\0';
  if (in == NULL)
    return;
  while (fgets(line, sizeof line, in) != NULL)
  {
    if (strncmp(line, key, keyLen) == 0 && line[keyLen] == '=')
    {
      line[strcspn(line, "\r\n")] = '\0';
      snprintf(value, size, "%s", line + keyLen + 1);
      break;
    }
  }
  fclose(in);
}

/* Reads the registry's nodes and their states. */
static void load(HCLUSTER cluster)
{
  char nodes[LINE_LEN], key[NAME_LEN + 8], state[16];
  char *node;

  cluster->count = 0;
  lookup("nodes", nodes, sizeof nodes);
  for (node = strtok(nodes, " \t"); node != NULL && cluster->count < MAX_NODES;
       node = strtok(NULL, " \t"))
  {
    snprintf(cluster->names[cluster->count], NAME_LEN, "%s", node);
    snprintf(key, sizeof key, "%s.state", node);
    lookup(key, state, sizeof state);
    cluster->up[cluster->count++] = strcmp(state, "up") == 0;
  }
}

/* Names here are ASCII: each 16-bit character is narrowed to a char. */
static void narrow(LPCWSTR wide, char *name)
{
  int i;

  for (i = 0; wide[i] != 0 && i < NAME_LEN - 1; i++)
    name[i] = (char)wide[i];
  name[i] = '\0';
}

/* The index of the node named wide, -1 when the cluster has none. */
static int find(HCLUSTER cluster, LPCWSTR wide)
{
  char name[NAME_LEN];
  int i;

  if (wide == NULL)
    return -1;
  narrow(wide, name);
  for (i = 0; i < cluster->count; i++)
    if (strcmp(cluster->names[i], name) == 0)
      return i;
  return -1;
}

DWORD GetNodeClusterState(LPCWSTR lpszNodeName, LPDWORD pdwClusterState)
{
  struct _HCLUSTER cluster;
  int node;

  load(&cluster);
  node = find(&cluster, lpszNodeName);
  if (node < 0)
    *pdwClusterState = ClusterStateNotConfigured;
  else
    *pdwClusterState = cluster.up[node] ? ClusterStateRunning : ClusterStateNotRunning;
  return ERROR_SUCCESS;
}

/* Opens the cluster by its name or one of its nodes' names. */
HCLUSTER OpenCluster(LPCWSTR lpszClusterName)
{
  HCLUSTER cluster = malloc(sizeof *cluster);
  char clusterName[NAME_LEN], name[NAME_LEN];

  load(cluster);
  lookup("cluster", clusterName, sizeof clusterName);
  if (lpszClusterName != NULL)
  {
    narrow(lpszClusterName, name);
    if ((clusterName[0] != '\0' && strcmp(name, clusterName) == 0)
        || find(cluster, lpszClusterName) >= 0)
      return cluster;
  }
  free(cluster);
  return NULL;
}

BOOL CloseCluster(HCLUSTER hCluster)
{
  free(hCluster);
  return 1;
}

HCLUSENUM ClusterOpenEnum(HCLUSTER hCluster, DWORD dwType)
{
  HCLUSENUM nodes;

  if (dwType != CLUSTER_ENUM_NODE)
    return NULL;
  nodes = malloc(sizeof *nodes);
  nodes->cluster = hCluster;
  return nodes;
}

DWORD ClusterEnum(HCLUSENUM hEnum, DWORD dwIndex, LPDWORD lpdwType, LPWSTR lpszName,
                  LPDWORD lpcchName)
{
  const char *name;
  DWORD i, length;

  if (dwIndex >= (DWORD)hEnum->cluster->count)
    return ERROR_NO_MORE_ITEMS;
  name = hEnum->cluster->names[dwIndex];
  length = (DWORD)strlen(name);
  *lpdwType = CLUSTER_ENUM_NODE;
  if (length >= *lpcchName)
  {
    *lpcchName = length;
    return ERROR_MORE_DATA;
  }
  for (i = 0; i <= length; i++)
    lpszName[i] = (WCHAR)name[i];
  *lpcchName = length;
  return ERROR_SUCCESS;
}

DWORD ClusterCloseEnum(HCLUSENUM hEnum)
{
  free(hEnum);
  return ERROR_SUCCESS;
}

HNODE OpenClusterNode(HCLUSTER hCluster, LPCWSTR lpszNodeName)
{
  int index = find(hCluster, lpszNodeName);
  HNODE node;

  if (index < 0)
    return NULL;
  node = malloc(sizeof *node);
  node->up = hCluster->up[index];
  return node;
}

CLUSTER_NODE_STATE GetClusterNodeState(HNODE hNode)
{
  return hNode->up ? ClusterNodeUp : ClusterNodeDown;
}

BOOL CloseClusterNode(HNODE hNode)
{
  free(hNode);
  return 1;
}
